// Plain stand-in for a gRPC-like channel handle.
package rpc;

public class ChannelHandle {
    public boolean released;

    public void release() { released = true; }
}
