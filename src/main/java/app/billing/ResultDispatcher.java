/*
 * Packs many single-method callbacks into one class: each constructor stores a target and sets
 * kind, and the callback invoked casts target to the type it needs. onActivityResult, onSuccess,
 * onUserEarnedReward, onComplete and then(Object) ignore kind, while handle, then(Task) and
 * execute switch on it and send any unmatched value to a default branch. An instance must
 * therefore be registered only for the callback matching its constructor, or the cast fails with
 * ClassCastException.
 */
package app.billing;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.util.UpdateChecker;

import com.example.myapplication.MainActivity2;
import com.example.myapplication.WaterEffect;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.zbm;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.NativeSessionFileProvider;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.magicart.watereffect.R;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.function.Function;

public final class ResultDispatcher implements ActivityResultCallback, OnUserEarnedRewardListener, OnCompleteListener, OnSuccessListener, SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, Continuation, SuccessContinuation{
  // Selects which callback behaviour applies to target.
  public final int kind;
  /**
   * Object each callback acts on; its runtime type must match the constructor used, as every
   * method casts it without checking kind.
   */
  public final Object target;

  /**
   * kind 0: target is used by onActivityResult as a BillingHelper.
   */
  public ResultDispatcher(BillingHelper helper) {
    this.kind = 0;
    this.target = helper;
  }

  /**
   * Turns the sign-in activity result into a GoogleSignInAccount and starts Firebase sign-in with
   * a GoogleAuthCredential built from it, showing a progress overlay meanwhile. Results whose p is
   * not -1 are ignored.
   */
  @Override
  public void onActivityResult(Object obj) {
    BillingHelper helper = (BillingHelper) this.target;
    ActivityResult activityResult = (ActivityResult) obj;
    if (activityResult.p == -1) {
      Intent intent = activityResult.q;
      Logger logger = zbm.a;
      GoogleSignInResult googleSignInResult;
      // Without an intent, the result has no account and Status.w.
      if (intent == null) {
        googleSignInResult = new GoogleSignInResult(null, Status.w);
      } else {
        Status signInStatus = (Status) intent.getParcelableExtra("googleSignInStatus");
        GoogleSignInAccount signedInAccount = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
        // With no account extra, the status extra is kept if present, else Status.w; with an
        // account, Status.u is used whatever status extra exists.
        if (signedInAccount == null) {
          googleSignInResult = new GoogleSignInResult(null, signInStatus == null ? Status.w : signInStatus);
        } else {
          googleSignInResult = new GoogleSignInResult(signedInAccount, Status.u);
        }
      }
      GoogleSignInAccount googleSignInAccount = googleSignInResult.q;
      // The task succeeds only if googleSignInResult.p.V0() is true and an account exists;
      // otherwise it fails with an ApiException made from the status, which getResult below
      // rethrows into the catch.
      Task<?> signInTask = googleSignInResult.p.V0() && googleSignInAccount != null ? Tasks.forResult(googleSignInAccount) : Tasks.forException(ApiExceptionUtil.fromStatus(googleSignInResult.p));
      try {
        GoogleSignInAccount account = (GoogleSignInAccount) signInTask.getResult(ApiException.class);
        Log.e("LoginBillingHelper", "firebaseAuthWithGoogle:" + account.q);
        String idToken = account.r;
        GoogleAuthCredential googleAuthCredential = new GoogleAuthCredential(idToken, null);
        // The overlay is shown only after getResult succeeded, so a failed sign-in leaves the
        // screen untouched. Visibility 4 is View.INVISIBLE for the inner text and 0 is
        // View.VISIBLE for the layout; window flag 16 is FLAG_NOT_TOUCHABLE, so the window ignores
        // touches while it is set.
        ConstraintLayout constraintLayout = (ConstraintLayout) helper.activity.findViewById(R.id.progressBarLayout);
        constraintLayout.findViewById(R.id.textView).setVisibility(4);
        constraintLayout.setVisibility(0);
        helper.activity.getWindow().setFlags(16, 16);
        AuthManager session = helper.session;
        // The outcome goes to SignInCompleteListener, registered with session.activity so the
        // listener is tied to that activity's lifecycle.
        session.auth.d(googleAuthCredential).addOnCompleteListener(session.activity, new SignInCompleteListener(session));
      } catch (ApiException e) {
        Log.e("LoginBillingHelper", "Google sign in failed", e);
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    }
  }

  /**
   * kind 3 target. Value 3 from updateAvailability() is
   * UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, so only an update already in
   * progress is resumed, as type 1 (AppUpdateType.IMMEDIATE) with request code 123456 for the
   * activity's result; any other value does nothing.
   */
  @Override
  public void onSuccess(Object obj) {
    UpdateChecker updateChecker = (UpdateChecker) this.target;
    AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
    if (appUpdateInfo.updateAvailability() == 3) {
      try {
        updateChecker.updateManager.startUpdateFlowForResult(appUpdateInfo, 1, updateChecker.activity, 123456);
      } catch (IntentSender.SendIntentException e) {
        FirebaseCrashlytics.getInstance().recordException(e);
        e.printStackTrace();
      }
    }
  }

  /**
   * kind 1 target: the stored Function is applied with null once the reward is earned; the
   * RewardItem is not read.
   */
  @Override
  public void onUserEarnedReward(RewardItem item) {
    Function function = (Function) this.target;
    Long l = AdsBaseActivity.attemptsCount2;
    function.apply(null);
  }

  /**
   * Runs when a deferred component becomes available. kind 6 passes the stored string to the
   * component's a method, kind 7 publishes the component into the proxy's
   * availableNativeComponent, and every other kind, including 11, wires up a
   * FirebaseAuthCredentialsProvider.
   */
  @Override
  public void handle(Provider provider) {
    switch (this.kind) {
      case 6:
        String str = (String) this.target;
        NativeSessionFileProvider nativeSessionFileProvider = CrashlyticsNativeComponentDeferredProxy.MISSING_NATIVE_SESSION_FILE_PROVIDER;
        ((CrashlyticsNativeComponent) provider.get()).a(str);
        return;
      case 7:
        CrashlyticsNativeComponentDeferredProxy proxy = (CrashlyticsNativeComponentDeferredProxy) this.target;
        NativeSessionFileProvider nativeSessionFileProvider2 = CrashlyticsNativeComponentDeferredProxy.MISSING_NATIVE_SESSION_FILE_PROVIDER;
        com.google.firebase.crashlytics.internal.Logger.DEFAULT_LOGGER.d("Crashlytics native component now available.");
        proxy.availableNativeComponent.set((CrashlyticsNativeComponent) provider.get());
        return;
      default:
        FirebaseAuthCredentialsProvider firebaseAuthCredentialsProvider = (FirebaseAuthCredentialsProvider) this.target;
        // The lock keeps these three steps from interleaving with other code that synchronizes on
        // the provider. internalAuthProvider must be assigned before its b(idTokenListener) runs.
        synchronized (firebaseAuthCredentialsProvider) {
          firebaseAuthCredentialsProvider.internalAuthProvider = (InternalAuthProvider) provider.get();
          firebaseAuthCredentialsProvider.onIdTokenChanged();
          firebaseAuthCredentialsProvider.internalAuthProvider.b(firebaseAuthCredentialsProvider.idTokenListener);
        }
        return;
    }
  }

  /**
   * kind 2 target. Runs whatever the review task's outcome: logs a "review_dialog" event without
   * parameters, then removes every entry in WaterEffect.statsPreferences; apply() changes the
   * in-memory values at once and writes to disk in the background.
   */
  @Override
  public void onComplete(com.google.android.play.core.tasks.Task task) {
    MainActivity2 activity = (MainActivity2) this.target;
    activity.analytics.logEvent("review_dialog", null);
    WaterEffect.statsPreferences.edit().clear().apply();
  }

  /**
   * kind 12 target. Ignores the fetched ConfigContainer and yields an already completed task
   * holding the stored FetchResponse, so the chain continues with that response.
   */
  @Override
  public Task then(Object obj) {
    ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) this.target;
    ConfigContainer configContainer = (ConfigContainer) obj;
    int[] backoffDurations = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
    return Tasks.forResult(fetchResponse);
  }

  /**
   * kind 8 turns an enqueue task into Boolean true or false, kind 9 signals a latch, and any other
   * kind builds a DocumentSnapshot for a DocumentReference target.
   */
  @Override
  public Object then(Task task) {
    boolean enqueued;
    switch (this.kind) {
      case 8:
        SessionReportingCoordinator sessionReportingCoordinator = (SessionReportingCoordinator) this.target;
        // The session's report files are deleted from the priority, native and regular report
        // directories only after a successful enqueue; on failure they stay on disk and false is
        // returned.
        if (task.isSuccessful()) {
          CrashlyticsReportWithSessionId crashlyticsReportWithSessionId = (CrashlyticsReportWithSessionId) task.getResult();
          com.google.firebase.crashlytics.internal.Logger.DEFAULT_LOGGER.d("Crashlytics report successfully enqueued to DataTransport: " + crashlyticsReportWithSessionId.getSessionId());
          CrashlyticsReportPersistence crashlyticsReportPersistence = sessionReportingCoordinator.reportPersistence;
          String sessionId = crashlyticsReportWithSessionId.getSessionId();
          h4.b_2 sessionFilter = new h4.b_2(sessionId);
          Iterator it = CrashlyticsReportPersistence.combineReportFiles(CrashlyticsReportPersistence.getFilesInDirectory(crashlyticsReportPersistence.priorityReportsDirectory, sessionFilter), CrashlyticsReportPersistence.getFilesInDirectory(crashlyticsReportPersistence.nativeReportsDirectory, sessionFilter), CrashlyticsReportPersistence.getFilesInDirectory(crashlyticsReportPersistence.reportsDirectory, sessionFilter)).iterator();
          // delete() results are ignored, so a file that cannot be removed does not change the
          // returned true.
          while (it.hasNext()) {
            ((File) it.next()).delete();
          }
          enqueued = true;
        } else {
          com.google.firebase.crashlytics.internal.Logger logger = com.google.firebase.crashlytics.internal.Logger.DEFAULT_LOGGER;
          Exception exception = task.getException();
          if (logger.canLog(Log.WARN)) {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", exception);
          }
          enqueued = false;
        }
        return Boolean.valueOf(enqueued);
      case 9:
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        ExecutorService executorService = Utils.TASK_CONTINUATION_EXECUTOR_SERVICE;
        // Counts down whether or not the task succeeded, so a thread awaiting the latch is
        // released on failure too.
        countDownLatch.countDown();
        return null;
      default:
        DocumentReference documentReference = (DocumentReference) this.target;
        // getResult throws if the task failed, so a snapshot is built only from a successful
        // lookup.
        Document document = (Document) task.getResult();
        // document may be null. hasLocalMutations() is only called when it is not.
        return new DocumentSnapshot(documentReference.firestore, documentReference.path, document, true, document != null && document.hasLocalMutations());
    }
  }

  /**
   * Called as a SynchronizationGuard critical section. kind 4 returns EventStore.cleanUp()'s
   * result; every other kind, including 5, schedules each active TransportContext from
   * workInitializer.store with 1 as the second argument and returns null.
   */
  @Override
  public Object execute() {
    switch (this.kind) {
      case 4:
        return ((EventStore) this.target).cleanUp();
      default:
        WorkInitializer workInitializer = (WorkInitializer) this.target;
        for (TransportContext transportContext : workInitializer.store.loadActiveContexts()) {
          workInitializer.scheduler.schedule(transportContext, 1);
        }
        return null;
    }
  }

  /**
   * kind 1: target is the Function applied by onUserEarnedReward.
   */
  public ResultDispatcher(Function function) {
    this.kind = 1;
    this.target = function;
  }

  /**
   * kind 2: target is the activity used by onComplete.
   */
  public ResultDispatcher(MainActivity2 activity) {
    this.kind = 2;
    this.target = activity;
  }

  /**
   * kind 3: target is the UpdateChecker used by onSuccess.
   */
  public ResultDispatcher(UpdateChecker updateChecker) {
    this.kind = 3;
    this.target = updateChecker;
  }

  public ResultDispatcher(WorkInitializer workInitializer) {
    this.kind = 5;
    this.target = workInitializer;
  }

  public ResultDispatcher(EventStore eventStore) {
    this.kind = 4;
    this.target = eventStore;
  }

  /**
   * kind 7: handle stores the arriving native component in this proxy.
   */
  public ResultDispatcher(CrashlyticsNativeComponentDeferredProxy crashlyticsNativeComponentDeferredProxy) {
    this.kind = 7;
    this.target = crashlyticsNativeComponentDeferredProxy;
  }

  /**
   * kind 8: then(Task) deletes this coordinator's report files after a successful enqueue.
   */
  public ResultDispatcher(SessionReportingCoordinator sessionReportingCoordinator) {
    this.kind = 8;
    this.target = sessionReportingCoordinator;
  }

  public ResultDispatcher(FirebaseAuthCredentialsProvider firebaseAuthCredentialsProvider) {
    this.kind = 11;
    this.target = firebaseAuthCredentialsProvider;
  }

  /**
   * kind 12: then(Object) returns this response.
   */
  public ResultDispatcher(ConfigFetchHandler.FetchResponse fetchResponse) {
    this.kind = 12;
    this.target = fetchResponse;
  }

  /**
   * kind 6: handle passes this string to the arriving native component.
   */
  public ResultDispatcher(String str) {
    this.kind = 6;
    this.target = str;
  }

  /**
   * kind 9: then(Task) counts this latch down.
   */
  public ResultDispatcher(CountDownLatch countDownLatch) {
    this.kind = 9;
    this.target = countDownLatch;
  }
}
