/*
 * Gathers callbacks for tabs, Play services tasks, Firebase components, data transport and a popup
 * menu into one class, and picks each behavior from an int type code. Callers use one of the
 * fifteen shared instances, built with codes 0 to 14, and never construct their own. Only apply,
 * extract and the two then methods switch on the code. onComplete, onConfigureTab, onSuccess,
 * translate and onItemSelected act the same for every instance. No instance holds mutable state,
 * so one instance can serve any number of listeners at once.
 */
package app.effects;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import com.example.myapplication.NewSettingActivity;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.util.Util;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.nio.charset.Charset;

import io.grpc.Status;
import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;

import powermenu.ItemCallback;
import rpc.ChannelHandle;

public final class CallbackDispatcher
implements TabLayoutMediator.TabConfigurationStrategy,
OnCompleteListener,
LibraryVersionComponent.VersionExtractor,
Transformer,
ImmutableSortedMap.Builder.KeyTranslator,
Continuation,
OnSuccessListener,
SuccessContinuation,
ItemCallback {
    /**
     * Each shared instance is immutable. Its code only matters to a method that has a case for it,
     * and any other code takes that method's default branch.
     */
    public static final CallbackDispatcher instanceZero = new CallbackDispatcher(0);
    public static final CallbackDispatcher instanceOne = new CallbackDispatcher(1);
    public static final CallbackDispatcher instanceTwo = new CallbackDispatcher(2);
    public static final CallbackDispatcher instanceThree = new CallbackDispatcher(3);
    public static final CallbackDispatcher instanceFour = new CallbackDispatcher(4);

    public static final CallbackDispatcher instanceFive = new CallbackDispatcher(5);

    public static final CallbackDispatcher instanceSix = new CallbackDispatcher(6);

    public static final CallbackDispatcher instanceSeven = new CallbackDispatcher(7);
    public static final CallbackDispatcher instanceEight = new CallbackDispatcher(8);
    public static final CallbackDispatcher instanceNine = new CallbackDispatcher(9);
    public static final CallbackDispatcher instanceTen = new CallbackDispatcher(10);
    public static final CallbackDispatcher instanceEleven = new CallbackDispatcher(11);
    public static final CallbackDispatcher instanceTwelve = new CallbackDispatcher(12);
    public static final CallbackDispatcher instanceThirteen = new CallbackDispatcher(13);
    public static final CallbackDispatcher instanceFourteen = new CallbackDispatcher(14);

    /**
     * The code is fixed at construction. A value with no matching case in a switch falls into the
     * default branch.
     */
    public final int type;

    @Override
    public final void onComplete(Task task) {
        // The task only feeds a debug log and returns nothing, so its result goes nowhere else. A
        // successful result must be a non-null Boolean for the unboxing to work.
        if (task.isSuccessful()) {
            Boolean updated = (Boolean)task.getResult();
            Log.d("CommonUtils", "Config params updated: " + updated.booleanValue());
        } else {
            Log.d("CommonUtils", "Fetch failed");
        }
    }

    @Override
    public Object apply(Object object) {
        // Type 6 serializes a Crashlytics report to JSON and encodes it as UTF-8 bytes. Every
        // other type expects a PerfMetric and returns its protobuf bytes.
        switch (this.type) {
            default: {
                PerfMetric metric = (PerfMetric)object;
                return metric.toByteArray();
            }
            case 6:{
                CrashlyticsReport report = (CrashlyticsReport)object;
                return DataTransportCrashlyticsReportSender.TRANSFORM.reportToJson(report).getBytes(Charset.forName("UTF-8"));
            }
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // The tab at each position is labelled from the static styles list, so the tab count must
        // not exceed that list's size.
        tab.setText(NewSettingActivity.styles.get(position).label);
    }
    @Override
    public final String extract(Object object) {
        String string;
        // Types 2 and 3 give the target and min SDK as decimal strings, and type 4 gives the
        // device form factor. Every other type gives the installer package passed through
        // FirebaseCommonRegistrar.safeValue. Each returns "" when the value is unknown.
        switch (type) {
            default: {
                Context context = (Context)object;
                String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                string = installer != null ? FirebaseCommonRegistrar.safeValue(installer) : "";
            } break;
            case 2: {
                ApplicationInfo applicationInfo = ((Context)object).getApplicationInfo();
                return applicationInfo != null ? applicationInfo.targetSdkVersion + "" : "";
            }
            case 3: {
                ApplicationInfo applicationInfo = ((Context)object).getApplicationInfo();
                return applicationInfo != null ? applicationInfo.minSdkVersion + "" : "";
            }
            case 4: {
                Context context = (Context)object;
                // The features are tested in this order, so a device reporting both television and
                // watch gets "tv". The embedded feature is only checked from API level O onward.
                if(context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                }
                else if(context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                }
                else if(context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                }
                else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")){
                    return "embedded";
                }
                string = "";
            }
        }
        return string;
    }

    @Override
    public final Task then(Object object) {
        // Both branches cast the input to check its type and then return an already completed task
        // whose result is null. Type 12 expects a ConfigContainer and every other type expects a
        // FetchResponse.
        switch (this.type) {
            default: {
                ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse)object;
                return Tasks.forResult(null);
            }
            // The case body is empty, so type 12 leaves the switch and reaches the ConfigContainer
            // cast below.
            case 12: {}
        }
        ConfigContainer configContainer = (ConfigContainer)object;
        return Tasks.forResult(null);
    }

    @Override
    public final void onSuccess(Object object) {
        // Runs when a task succeeds and releases the handle it produced. The success value must be
        // a ChannelHandle.
        ChannelHandle handle = (ChannelHandle) object;
        handle.release();
    }
    @Override
    public final Object then(Task task) throws Exception {
        Object object;
        switch (this.type) {
            // Passes a successful result through. Otherwise it always throws a
            // FirebaseFirestoreException, converting gRPC status exceptions through
            // Util.exceptionFromStatus and wrapping anything else with code UNKNOWN.
            default: {
                if (task.isSuccessful()) {
                    return (Void) task.getResult();
                }
                Exception exception = task.getException();
                Status status;
                // Checked and unchecked gRPC exceptions are mapped the same way, through their
                // Status, before the type check below.
                if (exception instanceof StatusException) {
                    status = ((StatusException) exception).getStatus();
                    exception = Util.exceptionFromStatus(status);
                } else if (exception instanceof StatusRuntimeException) {
                    status = ((StatusRuntimeException) exception).getStatus();
                    exception = Util.exceptionFromStatus(status);
                }
                if (exception instanceof FirebaseFirestoreException) {
                    throw exception;
                }
                throw new FirebaseFirestoreException(exception.getMessage(), FirebaseFirestoreException.Code.UNKNOWN, exception);
            }
            // Type 8 returns the document if isFoundDocument() is true and null if isNoDocument() is
            // true. Otherwise it throws UNAVAILABLE for a cache-only read.
            case 8:{
                Document document = (Document)task.getResult();
                object = document;
                // A found document is returned as it is. The missing-document check only runs when
                // the found check fails.
                if (document.isFoundDocument()) break;
                if (document.isNoDocument()) {
                    object = null;
                    break;
                }
                throw new FirebaseFirestoreException("Failed to get document from cache. (However, this document may exist on the server. Run again without setting source to CACHE to attempt to retrieve the document from the server.)", FirebaseFirestoreException.Code.UNAVAILABLE);
            }
        }
        // Only case 8 reaches this line, because the default branch always returns or throws
        // first.
        return object;
    }

    @Override
    public final Object translate(Object object) {
        // Keys pass through unchanged, whatever their type.
        return object;
    }

    @Override
    public void onItemSelected(int position, Object item) {

    }

    public CallbackDispatcher(int type) {
        this.type = type;
    }
}
