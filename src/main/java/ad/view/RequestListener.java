/*
 * Single-method callback interface that is handed one g_2 request object.
 */
package ad.view;

import com.adcolony.sdk.g_2;

public interface RequestListener {
    void onResult(g_2 request);
}
