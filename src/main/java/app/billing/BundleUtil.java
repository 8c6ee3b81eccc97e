/*
 * Wraps one string key-value pair in a new Bundle.
 */
package app.billing;

import android.os.Bundle;

public final class BundleUtil {
  public static Bundle createBundle(String str, String str2) {
    Bundle bundle = new Bundle();
    bundle.putString(str, str2);
    return bundle;
  }
}
