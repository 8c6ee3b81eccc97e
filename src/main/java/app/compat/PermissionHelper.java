package app.compat;

import android.content.Context;
import android.os.Process;

public final class PermissionHelper {
  /**
   * PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this process.
   */
  public static int checkSelfPermission(Context context, String permission) {
    if (permission == null) {
      throw new IllegalArgumentException("permission must be non-null");
    }
    return context.checkPermission(permission, Process.myPid(), Process.myUid());
  }
}
