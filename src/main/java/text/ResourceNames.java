/*
 * Joins two strings by Java concatenation, so a null argument becomes the text "null".
 */
package text;

public final class ResourceNames {
  public static String concat(String first, String second) {
    return first + second;
  }
}
