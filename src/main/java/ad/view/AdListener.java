package ad.view;

/** Listener for an ad view's events (the SDK's banner callbacks go through AdLifecycle). */
public interface AdListener {
}
