/*
 * Carries an int to one of two targets inside a Runnable: the action code set by the constructor
 * decides whether run() updates a video export's progress bar or passes the value to the local
 * store.
 */
package app.effects;

import com.google.firebase.firestore.local.LocalStore;

public final class ProgressRunnable implements Runnable {
   // 0 updates the export progress bar, 1 forwards to the local store
   public final int action;
   public final Object target;
   public final int progress;

   public ProgressRunnable(LocalStore target, int progress) {
      this.action = 1;
      this.target = target;
      this.progress = progress;
   }

   public ProgressRunnable(VideoExportThread target, int progress) {
      this.action = 0;
      this.target = target;
      this.progress = progress;
   }

   @Override
   public final void run() {
      switch (this.action) {
      case 0: {
         VideoExportThread exportThread = (VideoExportThread)this.target;
         // This touches a view, which is why the export thread posts it through runOnUiThread;
         // progress is the zero-based frame index, so it is 29 after the last of 30 frames.
         exportThread.progressBar.setProgress(progress);
         return;
      }
      default:
         LocalStore.b((LocalStore)this.target, this.progress);
         return;
      }
   }
}
