/*
 * Renders an animated video from the current image on a background thread and hands the frames to
 * FFmpeg. The constructor takes an immutable snapshot of the surface bitmap, copies the overlay's
 * alpha pixels, clears the overlay, and fixes the output names and formats. For each frame, run()
 * resets the kernel to the snapshot, turns the vector field by a growing angle, steps the
 * simulation until it finishes, writes the cropped frame to the cache directory and posts progress
 * to the UI. Clearing running, as cancel() does, stops the loop; the snapshot is then restored,
 * and FFmpeg starts only if running is still true.
 */
package app.effects;

import android.graphics.Bitmap;
import android.icu.text.SimpleDateFormat;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import app.billing.ActionDispatcher;
import app.billing.LogMessageBuilder;
import app.billing.StringJoiner;
import app.ffmpeg.FfmpegSession;
import app.ffmpeg.FfmpegTask;
import app.ffmpeg.TaskCounter;
import app.media.ImageFileUtils;
import app.media.MediaConstants;
import text.ResourceNames;
import com.arthenica.mobileffmpeg.Config;
import com.example.myapplication.MySurfaceView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.magicart.watereffect.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoExportThread extends Thread {
   public final MySurfaceView host;
   public final Bitmap snapshot;
   public final ByteBuffer pixels;
   public final PopupWindow popup;
   public final ProgressBar progressBar;
   public final String extension;
   public final String outputDir;
   public final String fileName;
   public final int frameCount;
   public final int angleStep;
   public final File cacheDir;
   public final String frameExtension;
   public final String framePattern;
   public final Bitmap.CompressFormat compressFormat;
   /**
    * Volatile because cancel() clears it from another thread while run() polls it.
    */
   public volatile boolean running;

   public VideoExportThread(MySurfaceView host, int frameCount, String extension, PopupWindow window) {
      this.running = true;
      this.host = host;
      this.popup = window;
      this.progressBar = window.getContentView().findViewById(R.id.video_progress);
      this.extension = extension;
      this.frameCount = frameCount;
      // Degrees added per frame, by integer division: 30 frames give 12, so frame 5 uses 60; 7
      // frames give 51, and the last angle is 306. A frameCount of 0 throws ArithmeticException.
      this.angleStep = 360 / frameCount;
      Bitmap current = host.bitmap;
      // An immutable copy, so later drawing on host.bitmap cannot change the image each frame
      // starts from.
      this.snapshot = current.copy(current.getConfig(), false);
      // Sized at halfW * halfH bytes; copyPixelsToBuffer throws if the alpha bitmap needs more
      // room than that.
      this.pixels = ByteBuffer.allocate(host.halfW * host.halfH);
      host.overlay.alphaBitmap.copyPixelsToBuffer(this.pixels);
      // The overlay is cleared only after its pixels are saved, because the saved copy is what
      // modifyVectorField receives.
      host.overlay.clear();
      ((Buffer)this.pixels).rewind();
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
      StringBuilder nameBuilder = new StringBuilder();
      nameBuilder.append(dateFormat.format(new Date()));
      nameBuilder.append(".");
      nameBuilder.append(extension);
      // The file name is a yyyyMMdd_HHmmss timestamp plus the extension, formatted in the US
      // locale so the digits stay ASCII.
      this.fileName = nameBuilder.toString();
      boolean isVideo;
      if (MediaConstants.formats.contains(extension)) {
         isVideo = true;
      } else {
         isVideo = false;
      }

      String appName = host.activity.getResources().getString(R.string.app_name);
      String directoryType;
      if (isVideo) {
         directoryType = Environment.DIRECTORY_MOVIES;
      } else {
         directoryType = Environment.DIRECTORY_PICTURES;
      }

      StringBuilder dirBuilder = new StringBuilder();
      dirBuilder.append(Environment.getExternalStoragePublicDirectory(directoryType).toString());
      // Output goes to a folder named after the app inside the public Movies or Pictures
      // directory.
      this.outputDir = StringJoiner.joinStrings(dirBuilder, File.separator, appName);
      this.cacheDir = host.activity.getCacheDir();
      File outputFolder = new File(this.outputDir);
      if (!outputFolder.exists()) {
         // mkdir creates only the app folder itself, so the public directory above it must already
         // exist.
         outputFolder.mkdir();
      }

      String frameExtension;
      if (host.activity.isJpeg) {
         frameExtension = "jpg";
      } else {
         frameExtension = "png";
      }

      this.frameExtension = frameExtension;
      // Gives, for example, FRAME_%03d.jpg, which formats frame 7 as FRAME_007.jpg and is also the
      // input pattern given to FFmpeg.
      this.framePattern = ResourceNames.concat("FRAME_%03d.", frameExtension);
      Bitmap.CompressFormat format;
      if (host.activity.isJpeg) {
         format = Bitmap.CompressFormat.JPEG;
      } else {
         format = Bitmap.CompressFormat.PNG;
      }

      this.compressFormat = format;
   }

   /**
    * Does nothing if the thread is not alive and no FFmpeg session is registered. Otherwise it
    * blocks until the thread ends, then cancels registered FFmpeg sessions and closes the popup.
    */
   public void cancel() {
      if (!this.isAlive() && Config.executions.isEmpty()) {
         return;
      }

      int index = 0;
      boolean waiting = true;

      while (waiting) {
         try {
            // Set inside the loop, so it is cleared again before every join attempt; an interrupt
            // only records the exception, and the wait repeats until the thread has ended.
            this.running = false;
            this.join();
            waiting = false;
         } catch (InterruptedException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
         }
      }

      // Cancel every FFmpeg execution that is still registered
      while (true) {
         List sessions;
         // Config.executions is copied into a new list for each check and lookup, so the loop
         // reads a snapshot rather than the live collection.
         if (index >= new ArrayList<>(sessions = Config.executions).size()) {
            break;
         }

         Config.nativeFFmpegCancel(((FfmpegSession)new ArrayList<>(sessions).get(index)).sessionId);
         ++index;
      }

      if (this.popup != null && this.popup.isShowing()) {
         this.popup.dismiss();
      }
   }

   @Override
   public void run() {
      super.run();
      // Removes frames left by an earlier export with the same extension, so FFmpeg's numbered
      // pattern picks up only this run's files.
      for (File file : this.cacheDir.listFiles()) {
         if (file.toString().endsWith(this.frameExtension)) {
            file.delete();
         }
      }

      for (int frame = 0; frame < this.frameCount; ++frame) {
         System.out.println("Frame" + frame);
         // Each frame starts from the same snapshot, so frames differ only in the angle passed to
         // modifyVectorField.
         this.host.syncKernel(this.snapshot);
         this.host.modifyVectorField(this.host.kernelAddress, this.pixels.array(), this.angleStep * frame);
         MySurfaceView stepping;
         // Steps the kernel until step returns 0 or less or running is cleared; step always runs
         // at least once.
         do {
            stepping = this.host;
         } while (stepping.step(stepping.kernelAddress) > 0 && this.running);

         // After a cancel, no further frames are written and control goes to restoring the
         // snapshot.
         if (!this.running) {
            break;
         }

         // Pulls the finished frame from the kernel into host.bitmap; postInvalidate is used
         // because this is not the UI thread.
         this.host.get_image_from_kernel();
         this.host.postInvalidate();

         try {
            String frameName = String.format(Locale.US, this.framePattern, Integer.valueOf(frame));
            File frameFile = new File(this.cacheDir, frameName);
            // deleteOnExit asks for removal when the runtime ends normally; the next export also
            // deletes matching frames when it starts.
            frameFile.deleteOnExit();
            FileOutputStream stream = new FileOutputStream(frameFile);
            // Closed also when cropping, watermarking or compressing throws.
            try {
               // Crops from the top-left corner to kernelW - 1 by kernelH - 1 pixels.
               Bitmap frameBitmap = Bitmap.createBitmap(this.host.bitmap, 0, 0, this.host.kernelW - 1, this.host.kernelH - 1);
               if (!this.host.activity.prefs.hasPaidDevice()) {
                  frameBitmap = ImageFileUtils.applyWatermark(frameBitmap);
               }

               frameBitmap.compress(this.compressFormat, 100, stream);
               stream.flush();
            } finally {
               stream.close();
            }
         } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            // A failed write clears running, so the next iteration stops after one step and FFmpeg
            // is not started.
            this.running = false;
         }

         if (this.progressBar != null) {
            // Progress is posted to the UI thread with the zero-based frame index.
            this.host.activity.runOnUiThread(new ProgressRunnable(this, frame));
         }
      }

      // Restores the pre-export image to both the view and the kernel, including after a cancel.
      this.host.syncKernel(this.host.bitmap = this.snapshot);
      String separator = File.separator;
      String outputPath = this.outputDir + separator + this.fileName;
      // The command reads the numbered frames from the cache directory at 30 frames per second;
      // for mp4, -q 0 is added before the quoted output path.
      String command = StringJoiner.joinStrings(LogMessageBuilder.builderOf("-framerate 30 -i \"").append(this.cacheDir).append(separator), this.framePattern, "\" ");
      String fullCommand = (this.extension.equals("mp4") ? ResourceNames.concat(command, " -q 0 ") : command) + " \"" + outputPath + "\"";
      if (this.running) {
         ActionDispatcher dispatcher = new ActionDispatcher(this, outputPath);
         // Each task gets a new id from the shared counter, runs on AsyncTask's thread pool and
         // reports to a dispatcher that holds the output path.
         long taskId = TaskCounter.counter.incrementAndGet();
         new FfmpegTask(taskId, fullCommand, dispatcher).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
      }
   }
}
