package app.billing;

public final class MessageJoiner {
  /**
   * Appends the four strings to sb and returns its whole content.
   */
  public static String join(StringBuilder sb, String str, String str2, String str3, String str4) {
    sb.append(str);
    sb.append(str2);
    sb.append(str3);
    sb.append(str4);
    return sb.toString();
  }
}
