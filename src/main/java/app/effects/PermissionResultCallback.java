/*
 * Serves as both the result callback for MainActivity's activity-result launchers and the item
 * callback for its power menus, with kind, fixed at construction, choosing the behavior. Kinds 0
 * to 4 receive a permission result as a Boolean and either continue the action that needed it or
 * explain the refusal in a dialog. Any other kind in onActivityResult treats the result as an
 * image Uri. In onItemSelected, kind 6 handles the quality menu and every other kind handles the
 * main menu of upload, save, undo, share and capture.
 */
package app.effects;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import app.billing.BundleUtil;
import powermenu.ItemCallback;
import app.compat.PermissionHelper;
import app.items.ListItem;
import app.media.BitmapEntry;
import app.media.ImageFileUtils;
import app.media.MediaConstants;
import com.example.myapplication.MainActivity;
import com.example.myapplication.MySurfaceView;

import java.util.Objects;

public final class PermissionResultCallback implements ActivityResultCallback, ItemCallback {
   public final int kind;
   public final MainActivity activity;

   public PermissionResultCallback(MainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public void onActivityResult(Object result) {
      switch (this.kind) {
      case 0: {
         Boolean granted = (Boolean)result;
         Objects.requireNonNull(activity);
         // The Boolean is unboxed here, so a null result throws NullPointerException.
         if (granted) {
            activity.saveImage(true, activity.isJpeg);
         } else {
            ImageFileUtils.showMessageDialog(activity, "Drawing can not be saved without a permission...");
         }

         return;
      }
      case 1: {
         Boolean granted = (Boolean)result;
         Objects.requireNonNull(activity);
         if (granted) {
            activity.share_image(activity.isJpeg);
         } else {
            ImageFileUtils.showMessageDialog(activity, "Drawing can not be shared without a permission...");
         }

         return;
      }
      case 2: {
         Boolean granted = (Boolean)result;
         Objects.requireNonNull(activity);
         if (granted) {
            activity.showVideoWaitBar();
         } else {
            ImageFileUtils.showMessageDialog(activity, "Video can not be saved without a permission...");
         }

         return;
      }
      case 3: {
         Boolean granted = (Boolean)result;
         Objects.requireNonNull(activity);
         if (granted) {
            // Reads the Uri saved under file_uri in the capture_file preferences; an empty string
            // means none was stored, so nothing loads, and a denial is ignored without a dialog.
            String fileUri = activity.getSharedPreferences("capture_file", Context.MODE_PRIVATE).getString("file_uri", "");
            if (!fileUri.isEmpty()) {
               activity.loadImageFromUri(Uri.parse(fileUri));
            }
         }

         return;
      }
      case 4: {
         Boolean granted = (Boolean)result;
         Objects.requireNonNull(activity);
         if (granted) {
            activity.takePhoto();
         } else {
            ImageFileUtils.showMessageDialog(activity, "Application is unable to capture image without a permission...");
         }

         return;
      }
      default:
         // Any other kind receives its result as a Uri and hands it straight to loadImageFromUri.
         this.activity.loadImageFromUri((Uri)result);
      }
   }

   @Override
   public void onItemSelected(int position, Object item) {
      // Starts at 0, which is the value "upload" leaves it at; unknown ids become -1 and match no
      // action below.
      int index = 0;
      switch (this.kind) {
      case 6: {
         Objects.requireNonNull(activity);
         // Logged as quality_index_ plus the position, so the third entry logs quality_index_2.
         Bundle bundle = BundleUtil.createBundle("item_list_id", "quality_index_" + position);
         activity.analytics.logEvent("select_item", bundle);
         // The setting is written, undo pushed and scale changed only when the index actually
         // changes, so picking the current quality adds no undo entry. position must be a valid
         // index into QUALITY_SCALES.
         if (activity.surfaceView.prefs.getInt("quality_index", 0) != position) {
            float scale = MediaConstants.QUALITY_SCALES[position];
            activity.surfaceView.prefs.edit().putInt("quality_index", position).apply();
            // The pushed entry holds the current bitmap itself, not a copy, and is pushed before
            // setScale is called.
            MySurfaceView.bitmapPool.addFirst(new BitmapEntry(activity.surfaceView.bitmap, activity.sensorOrientation));
            activity.surfaceView.setScale(scale);
         }

         activity.powerMenu.dismiss();
         return;
      }
      default: {
         ListItem menuItem = (ListItem)item;
         Objects.requireNonNull(activity);
         Bundle bundle = BundleUtil.createBundle("item_list_id", menuItem.id);
         activity.analytics.logEvent("select_item", bundle);
         activity.powerMenu.dismiss();
         switch (menuItem.id) {
         case "upload":
            break;
         case "save":
            index = 1;
            break;
         case "undo":
            index = 2;
            break;
         case "share":
            index = 3;
            break;
         case "capture":
            index = 4;
            break;
         default:
            index = -1;
            break;
         }

         switch (index) {
         case 0:
            activity.pickImageLauncher.launch("image/*", null);
            break;
         case 1:
            // Below Android 10 (API 29), saving needs WRITE_EXTERNAL_STORAGE; if it is missing,
            // the request is launched instead and saving does not happen here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && PermissionHelper.checkSelfPermission(activity.getBaseContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
               activity.storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE", null);
            } else {
               activity.saveImage(true, activity.isJpeg);
            }
            break;
         case 2:
            // Undo takes the newest entry from the front of bitmapPool; an empty pool leaves the
            // image unchanged.
            if (MySurfaceView.bitmapPool.size() > 0) {
               BitmapEntry first = MySurfaceView.bitmapPool.getFirst();
               MySurfaceView.bitmapPool.removeFirst();
               MySurfaceView surfaceView = activity.surfaceView;
               // adjustBitmap turns the stored entry into the bitmap to show, and the view is then
               // redrawn.
               surfaceView.bitmap = surfaceView.adjustBitmap(first);
               activity.surfaceView.invalidate();
            }
            break;
         case 3:
            // Sharing follows the same pre-Android 10 permission rule as saving, through its own
            // launcher.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && PermissionHelper.checkSelfPermission(activity.getBaseContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
               activity.readPermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE", null);
            } else {
               activity.share_image(activity.isJpeg);
            }
            break;
         case 4:
            // Capture calls takePhoto directly, with no permission check on this path.
            activity.takePhoto();
            break;
         }

         return;
      }
      }
   }
}
