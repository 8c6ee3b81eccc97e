// Plain stand-in for a gRPC-like call status: a code (gRPC numbering) and a description.
package rpc;

public final class CallStatus {
    public final int code;
    public final String description;

    public CallStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
