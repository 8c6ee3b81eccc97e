// Stand-in for AndroidX ComponentActivity: a small working replacement with activity-result launchers.
package androidx.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.util.SparseArray;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public class ComponentActivity extends Activity implements androidx.lifecycle.LifecycleOwner {
    private final SparseArray<Object[]> registry = new SparseArray<>();

    /**
     * No lifecycle check here; AndroidX throws IllegalStateException when a LifecycleOwner
     * registers once it is STARTED.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<? super O> callback) {
        // Codes count up from 0xA000 in registration order, where AndroidX draws random ones from
        // its registry.
        int code = 0xA000 + registry.size();
        registry.put(code, new Object[]{contract, callback});
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input, ActivityOptions options) {
                O now = contract.getSynchronousResult(ComponentActivity.this, input);
                if (now != null) { callback.onActivityResult(now); return; }
                Intent intent = contract.createIntent(ComponentActivity.this, input);
                if (ActivityResultContracts.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    requestPermissions(intent.getStringArrayExtra(ActivityResultContracts.EXTRA_PERMISSIONS), code);
                } else {
                    startActivityForResult(intent, code, options == null ? null : options.toBundle());
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    private boolean dispatchResult(int code, int resultCode, Intent data) {
        Object[] entry = registry.get(code);
        if (entry == null) return false;
        Object result = ((ActivityResultContract<?, ?>) entry[0]).parseResult(resultCode, data);
        ((ActivityResultCallback<Object>) entry[1]).onActivityResult(result);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!dispatchResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grant results are put in; AndroidX also adds the requested permissions array.
        Intent data = new Intent().putExtra(ActivityResultContracts.EXTRA_GRANT_RESULTS, grantResults);
        if (!dispatchResult(requestCode, RESULT_OK, data)) super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
