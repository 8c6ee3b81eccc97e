// Plain stand-in for a channel handle that Firestore's gRPC layer releases.
package rpc;

public class ChannelHandle {
    public void release() {}
}
