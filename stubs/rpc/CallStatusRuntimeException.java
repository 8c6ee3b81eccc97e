// Plain stand-in for a gRPC-like unchecked status exception.
package rpc;

public class CallStatusRuntimeException extends RuntimeException {
    public final CallStatus status;

    public CallStatusRuntimeException(CallStatus status) {
        super(status.description);
        this.status = status;
    }
}
