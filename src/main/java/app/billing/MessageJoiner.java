/*
 * str and str2 are appended here, and then StringJoiner.joinStrings receives str3 and str4 and
 * returns the resulting string.
 */
package app.billing;

public final class MessageJoiner {
  /** Appends the four strings to sb and returns its whole content. */
  public static String join(StringBuilder sb, String str, String str2, String str3, String str4) {
    return StringJoiner.joinStrings(sb.append(str).append(str2), str3, str4);
  }
}
