/*
 * Wraps StringBuilder construction so a caller can chain appends after str.
 */
package app.billing;

public final class LogMessageBuilder {
  /** A new StringBuilder that starts with str. */
  public static StringBuilder builderOf(String str) {
    return new StringBuilder(str);
  }
}
