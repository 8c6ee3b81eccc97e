package text;

public final class ResourceNames {
  public static String concat(String str, String str2) {
    return str + str2;
  }
}
