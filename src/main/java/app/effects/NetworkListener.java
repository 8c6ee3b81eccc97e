/*
 * Single-callback interface, implemented by ActionDispatcher and ConsentUpdateHandler.
 */
package app.effects;

/**
 * Told when the network comes back (DispatchRunnable case 0) or, for the style list, after a
 * deletion.
 */
public interface NetworkListener {
  void notifyChanged();
}
