/*
 * Thin wrapper that asks the given context whether this process holds one permission.
 */
package app.compat;

import android.content.Context;

public final class PermissionHelper {
  /** PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this process. */
  public static int checkSelfPermission(Context context, String permission) {
    return context.checkSelfPermission(permission);
  }
}
