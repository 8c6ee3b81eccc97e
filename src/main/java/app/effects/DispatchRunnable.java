/*
 * Wraps one object and a type code in a single Runnable, and run switches on that code to do the
 * matching action. The constructor decides the type, so the cast in run matches the stored object.
 * The actions are: notifying the help callback's network listener, clicking the first list row,
 * running a work initializer's result step inside its guard, rethrowing a Firestore failure,
 * running a delayed async-queue task, and starting installation registration.
 */
package app.effects;

import android.widget.ListView;

import com.example.myapplication.MainActivity2.HelpActivityCallback;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.installations.FirebaseInstallations;

import app.billing.ResultDispatcher;

public final class DispatchRunnable implements Runnable {
	public final int type;
	public final Object object;
	@Override
	public final void run() {
		switch (type) {
			case 0:
				final HelpActivityCallback callback = (HelpActivityCallback) object;
				callback.activity.networkListener.notifyChanged();
				break;
			case 1:
				final ListView listView = (ListView) object;
				listView.performItemClick(listView.getChildAt(0), 0, 0);
				break;
			case 2:
				final WorkInitializer initializer = (WorkInitializer) object;
				initializer.guard.runCriticalSection(new ResultDispatcher(initializer));
				break;
			case 3:
				Throwable throwable = (Throwable) object;
				// An out-of-memory error is rethrown as a new OutOfMemoryError with advice about
				// query size, keeping the original as its cause; any other throwable is wrapped in
				// a RuntimeException.
				if (throwable instanceof OutOfMemoryError) {
					final OutOfMemoryError e = new OutOfMemoryError("Firestore (23.0.3) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
					e.initCause(throwable);
					throw e;
				}
				throw new RuntimeException("Internal error in Cloud Firestore (23.0.3).", throwable);
			case 4:
				final AsyncQueue.DelayedTask task = (AsyncQueue.DelayedTask) object;
				task.asyncQueue.verifyIsCurrentThread();
				// The task runs only while it still has a scheduled future, and it is marked done
				// before its body runs.
				if (task.scheduledFuture != null) {
					task.markDone();
					task.task.run();
				}
				break;
			case 5:
				throw (RuntimeException) object;
			default:
				final FirebaseInstallations installations = (FirebaseInstallations) object;
				// The false flag asks for registration or refresh without forcing it.
				final boolean forceRefresh = false;
				installations.doRegistrationOrRefresh(forceRefresh);
				break;
		}
	}

	public DispatchRunnable(final ListView listView) {
		type = 1;
		object = listView;
	}
	public DispatchRunnable(final HelpActivityCallback callback) {
		type = 0;
		object = callback;
	}
	public DispatchRunnable(final WorkInitializer initializer) {
		type = 2;
		object = initializer;
	}

	public DispatchRunnable(final AsyncQueue.DelayedTask task) {
		type = 4;
		object = task;
	}

	public DispatchRunnable(final FirebaseInstallations installations) {
		// Type 6 has no case of its own, so it reaches the default branch in run.
		type = 6;
		object = installations;
	}

	public DispatchRunnable(Throwable throwable) {
		type = 3;
		object = throwable;
	}
}
