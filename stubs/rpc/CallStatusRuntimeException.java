// Plain stand-in for a gRPC-like unchecked status exception.
package rpc;

public class CallStatusRuntimeException extends RuntimeException {
    public CallStatus status;
}
