/*
 * Packs one deferred action into a Runnable: each constructor records an action code together with
 * the object to act on and its argument, and run() switches on that code to cast both back and do
 * the matching work. The actions are a notification toast, starting an animated logo, finishing a
 * scheduled job, Firestore user-change and local-store calls, and lazily opening Firebase
 * Performance shared preferences. run() does no thread switching, so the work happens on whatever
 * thread executes it, and the view and toast actions need that to be the UI thread.
 */
package app.effects;

import android.app.Activity;
import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.drawable.AnimatedImageDrawable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.myapplication.MyFirebaseMessagingService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.auth.User;
import com.google.firebase.firestore.core.ActivityScope;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.SyncEngine;
import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.firestore.remote.RemoteStore;
import com.google.firebase.firestore.util.Assert;
import com.google.firebase.firestore.util.Logger;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.google.protobuf.ByteString;
import com.magicart.watereffect.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DispatchRunnable2 implements Runnable {
   /**
    * The code is fixed by the constructor that was called, and run() casts target and argument by
    * it, so code and types must stay paired or the casts throw ClassCastException.
    */
   public final int action;
   public final Object target;
   public final Object argument;

   public DispatchRunnable2(MyFirebaseMessagingService target, String argument) {
      this.action = 0;
      this.target = target;
      this.argument = argument;
   }

   public DispatchRunnable2(JobInfoSchedulerService target, JobParameters argument) {
      this.action = 2;
      this.target = target;
      this.argument = argument;
   }

   public DispatchRunnable2(FirestoreClient target, User argument) {
      this.action = 5;
      this.target = target;
      this.argument = argument;
   }

   public DispatchRunnable2(LocalStore target, ByteString argument) {
      this.action = 7;
      this.target = target;
      this.argument = argument;
   }

   public DispatchRunnable2(LocalStore target, List argument) {
      this.action = 6;
      this.target = target;
      this.argument = argument;
   }

   public DispatchRunnable2(DeviceCacheManager target, Context argument) {
      this.action = 8;
      this.target = target;
      this.argument = argument;
   }

   public DispatchRunnable2(AnimationLoadThread target, AnimatedImageDrawable argument) {
      this.action = 1;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch (this.action) {
      case 0: {
         Service service = (MyFirebaseMessagingService)this.target;
         String message = (String)this.argument;
         int flags = MyFirebaseMessagingService.TFlags;
         // Parses the message as HTML with the service's TFlags so markup is rendered rather than
         // shown as text, then shows it briefly.
         Toast.makeText(service, Html.fromHtml(message, flags), Toast.LENGTH_SHORT).show();
         return;
      }
      case 1: {
         // Puts the animation into the activity's animated_logo view and starts it; this touches
         // views, so it must run on the UI thread.
         AnimationLoadThread loader = (AnimationLoadThread)this.target;
         AnimatedImageDrawable drawable = (AnimatedImageDrawable)this.argument;
         ((ImageView)loader.activity.findViewById(R.id.animated_logo)).setImageDrawable(drawable);
         drawable.start();
         return;
      }
      case 2: {
         JobService jobService = (JobInfoSchedulerService)this.target;
         JobParameters parameters = (JobParameters)this.argument;
         // Passing false tells the job scheduler the work is done and should not be rescheduled.
         jobService.jobFinished(parameters, false);
         return;
      }
      case 3:
         ActivityScope.onActivityStopCallOnce((Activity)this.target, (Runnable)this.argument);
         return;
      case 4:
         ActivityScope.onFragmentActivityStopCallOnce((androidx.fragment.app.FragmentActivity)this.target, (Runnable)this.argument);
         return;
      case 5: {
         FirestoreClient client = (FirestoreClient)this.target;
         User user = (User)this.argument;
         Logger.Level level = Logger.Level.DEBUG;
         // Fails hard if the credential change arrives before the sync engine exists, since
         // everything below dereferences it.
         Assert.hardAssert(client.syncEngine != null, "SyncEngine not yet initialized");
         Logger.doLog(level, "FirestoreClient", "Credential changed. Current user: %s", user.uid);
         SyncEngine syncEngine = client.syncEngine;
         // The comparison is made before currentUser is overwritten, and its result decides
         // whether pending-write waiters are cancelled and the local store switched.
         boolean userChanged = !syncEngine.currentUser.equals(user);
         syncEngine.currentUser = user;
         if (userChanged) {
            Iterator<Map.Entry<Integer, List<TaskCompletionSource<Void>>>> iterator = syncEngine.pendingWritesCallbacks.entrySet().iterator();

            while (iterator.hasNext()) {
               // Every task still waiting for pending writes under the old user is failed with
               // CANCELLED, because those writes no longer belong to the current user.
               for (TaskCompletionSource<Void> source : iterator.next().getValue()) {
                  source.trySetException(new FirebaseFirestoreException("'waitForPendingWrites' task is cancelled due to User change.", FirebaseFirestoreException.Code.CANCELLED));
               }
            }

            // Cleared after failing them, so no callback is completed twice or carried into the
            // new user's session.
            syncEngine.pendingWritesCallbacks.clear();
            // The local store switches its data to the new user, and the resulting changes go out
            // as new snapshots.
            syncEngine.emitNewSnapsAndNotifyLocalStore(syncEngine.localStore.handleUserChange(user), null);
         }

         RemoteStore remoteStore = syncEngine.remoteStore;
         // This runs even when the user is unchanged, so a refreshed credential for the same user
         // still restarts the streams; with networking disabled nothing restarts.
         if (remoteStore.networkEnabled) {
            Logger.doLog(level, "RemoteStore", "Restarting streams for new credential.");
            remoteStore.restartNetwork();
         }
         return;
      }
      case 6:
         LocalStore.notifyLocalViewChanges((LocalStore)this.target, (List)this.argument);
         return;
      case 7:
         LocalStore.setLastStreamToken((LocalStore)this.target, (ByteString)this.argument);
         return;
      default: {
         DeviceCacheManager cacheManager = (DeviceCacheManager)this.target;
         Context context = (Context)this.argument;
         // Opens the preferences only once, and a null context leaves the field unset. Mode 0 is
         // MODE_PRIVATE.
         if (cacheManager.sharedPref == null && context != null) {
            cacheManager.sharedPref = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
         }
         return;
      }
      }
   }
}
