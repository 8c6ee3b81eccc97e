/*
 * Opens the VideoPlay screen once the media scanner has indexed an exported file, passing the
 * scanned Uri and a MIME type built from the export's extension.
 */
package app.effects;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.media.MediaConstants;
import com.example.myapplication.VideoPlay;
import com.example.myapplication.WaterEffect;

import java.util.Objects;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
   public final VideoExportThread exportThread;

   public ScanCompletedListener(VideoExportThread exportThread) {
      this.exportThread = exportThread;
   }

   @Override
   public final void onScanCompleted(String path, Uri uri) {
      Objects.requireNonNull(exportThread);
      String prefix;
      // Extensions listed in MediaConstants.formats get a video/ prefix and others get image/, so
      // mp4 gives video/mp4 when formats contains it.
      if (MediaConstants.formats.contains(exportThread.extension)) {
         prefix = "video/";
      } else {
         prefix = "image/";
      }

      StringBuilder typeBuilder = new StringBuilder();
      typeBuilder.append(prefix);
      typeBuilder.append(exportThread.extension);
      String mimeType = typeBuilder.toString();
      Intent intent = new Intent(WaterEffect.getAppContext(), VideoPlay.class);
      // Data and type are set together because setting either one alone on an Intent clears the
      // other.
      intent.setDataAndType(uri, mimeType);
      exportThread.host.activity.startActivity(intent);
   }
}
