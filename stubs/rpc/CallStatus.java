// Plain stand-in for a gRPC-like call status: its description; no server, so none is made.
package rpc;

public final class CallStatus {
    public String description;
}
