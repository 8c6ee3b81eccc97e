package ad.view;

import com.adcolony.sdk.b0_2;
import com.adcolony.sdk.e_2;
import com.adcolony.sdk.h_2;

/**
 * Callbacks for an {@link e_2} created for a request.
 */
public abstract class AdLifecycle {

    /**
     * Set before a view is created and cleared once that view has received it.
     */
    public b0_2 session;
    public AdListener adListener;

    /**
     * Starts empty rather than null.
     */
    public String name = "";

    /**
     * Hooks other than onReady do nothing unless overridden.
     */
    public void onRequest(e_2 view) {
    }

    /**
     * Called with the view once it has been created.
     *
     * @param view The created view.
     */
    public abstract void onReady(e_2 view);

    public void onFail(e_2 view) {
    }

    public void onShow(e_2 view) {
    }

    public void onClose(e_2 view) {
    }

    public void attach(h_2 ad) {
    }
}
