/*
 * Declares one no-argument start action that implementers run when called.
 */
package tasks;

public interface Startable {
  void start();
}
