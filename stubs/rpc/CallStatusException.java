// Plain stand-in for a gRPC-like checked status exception.
package rpc;

public class CallStatusException extends Exception {
    public final CallStatus status;

    public CallStatusException(CallStatus status) {
        super(status.description);
        this.status = status;
    }
}
