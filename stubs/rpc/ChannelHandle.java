// Plain stand-in for a gRPC-like channel handle.
package rpc;

public class ChannelHandle {
    public void release() {}
}
