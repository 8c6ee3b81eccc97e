// Plain stand-in for a gRPC-like checked status exception.
package rpc;

public class CallStatusException extends Exception {
    public CallStatus status;
}
