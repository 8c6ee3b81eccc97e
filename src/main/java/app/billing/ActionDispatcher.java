/*
 * Implements three callback interfaces in one class, and the constructor decides which of them is
 * meaningful, because every method casts target and argument back to the types its own constructor
 * stored. The MainActivity constructor serves onComplete, the View and ListView constructor serves
 * adjustScrollHeight and notifyChanged, and the export constructor serves apply. Calling a method
 * built for a different constructor fails with ClassCastException.
 */
package app.billing;

import android.media.MediaScannerConnection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.example.myapplication.MainActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.zzd;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.magicart.watereffect.R;

import app.effects.NetworkListener;
import app.effects.ScanCompletedListener;
import app.effects.VideoExportThread;

/** One listener for three jobs, by constructor: review flow, custom-style list height, FFmpeg export end. */
public final class ActionDispatcher implements OnCompleteListener, NetworkListener, ExecuteCallback {
  /**
   * The activity, the layout or the export thread, depending on the constructor; each method casts
   * it back.
   */
  final Object target;
  /**
   * The review manager, the list or the output path, stored alongside target.
   */
  final Object argument;

  public ActionDispatcher(MainActivity activity, zzd reviewManager) {
    this.target = activity;
    this.argument = reviewManager;
  }

  public ActionDispatcher(View layout, ListView list) {
    this.target = layout;
    this.argument = list;
  }

  public ActionDispatcher(VideoExportThread exportThread, String outputPath) {
    this.target = exportThread;
    this.argument = outputPath;
  }

  /** Review info received: launch the review flow, and log it once that flow ends. */
  @Override
  public void onComplete(Task task) {
    MainActivity activity = (MainActivity) target;
    // A failed review-info task launches nothing and logs nothing.
    if (task.isSuccessful()) {
      ((zzd) argument).launchReviewFlow(activity, (ReviewInfo) task.getResult())
          .addOnCompleteListener(new ResultDispatcher(activity));
    }
  }

  /** The list shows all its rows, but takes at most half the screen height; it scrolls beyond. */
  public void adjustScrollHeight() {
    View layout = (View) target;
    ListView list = (ListView) argument;
    ListAdapter adapter = list.getAdapter();
    ViewGroup.LayoutParams params = list.getLayoutParams();
    int height = 0;
    // Each row is built fresh from the adapter and measured without constraints, so its full
    // natural height counts. Dividers sit between rows, so the first row adds none: three rows of
    // 100 px with 2 px dividers give 100 + 102 + 102 = 304 px. An empty adapter gives 0.
    for (int i = 0; i < adapter.getCount(); i++) {
      View row = adapter.getView(i, null, list);
      row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
      height += row.getMeasuredHeight() + (i > 0 ? list.getDividerHeight() : 0);
    }
    // On a display 2000 px tall the cap is 1000 px, so 304 px stays 304 px and 1500 px is cut to
    // 1000 px.
    params.height = Math.min(height, layout.getResources().getDisplayMetrics().heightPixels / 2);
    list.setLayoutParams(params);
  }

  /** A style file was deleted: fit the list to the rows left. */
  @Override
  public void notifyChanged() {
    adjustScrollHeight();
  }

  /** Export encoded: a finished file is scanned and then opened; a failure is reported. */
  @Override
  public void apply(long executionId, int returnCode) {
    VideoExportThread exportThread = (VideoExportThread) target;
    MainActivity activity = exportThread.host.activity;
    // Return code 0 is success, and only then is the output path scanned, with no MIME type given.
    // ScanCompletedListener continues from the export thread.
    if (returnCode == 0) {
      MediaScannerConnection.scanFile(activity, new String[]{(String) argument}, null,
          new ScanCompletedListener(exportThread));
    } else if (returnCode != 255) { // 255: cancelled
      activity.showMessageRes(R.string.some_error);
    }
    // The popup is dismissed on every return code, including success, cancel and failure.
    exportThread.popup.dismiss();
  }
}
