/*
 * Appends two strings to the given builder, changing it, and returns its whole contents.
 */
package app.billing;

public final class StringJoiner {
  public static String joinStrings(StringBuilder sb, String str, String str2) {
    sb.append(str);
    sb.append(str2);
    return sb.toString();
  }
}
