/*
 * Shows one drawing style page in the settings pager: a preview image plus a label that tells
 * whether the style is open, needs a rewarded ad, or is unavailable. onCreateView reads the image
 * resource, id and access level from the fragment arguments, and onViewCreated applies them to the
 * views. Tapping the preview of an ad-gated style finds the settings document whose root tag
 * equals this fragment's id. It then logs a select_item analytics event and asks the activity to
 * show a rewarded ad, passing an ApplyProfileFunction for that document and its index.
 */
package app.effects;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.myapplication.NewSettingActivity;
import com.magicart.watereffect.R;

import access.AccessStates;
import settings.SettingsDocument;

import java.util.Objects;

public class DrawingStyleFragment extends Fragment {
    public View rootView;
    public String itemId;
    public int imageRes;
    public int accessState;

    public DrawingStyleFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_view_pager_drawing_style, container, false);

        // The fragment must be created with an arguments bundle, or the reads below dereference
        // null.
        Bundle bundle = getArguments();
        imageRes = bundle.getInt("image");
        bundle.getString("name");
        itemId = bundle.getString("id");
        String access = bundle.getString("accesibility");
        // 1: open, 2: requires an ad, 3: closed; unknown values keep the current state
        // The access argument must be present, or this throws.
        Objects.requireNonNull(access);
        // For example, "REQUIRE_AD" sets state 2, which shows the ad label and makes the preview
        // react to taps.
        switch (access) {
            case "OPEN":
                accessState = 1;
                break;
            case "CLOSE":
                accessState = 3;
                break;
            case "REQUIRE_AD":
                accessState = 2;
                break;
            default:
                break;
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final ImageView previewImage = rootView.findViewById(R.id.image);

        previewImage.setImageResource(imageRes);
        updateAccessState(accessState);

        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the ad-gated state reacts to a tap; open and closed styles ignore it here.
                if ( accessState == 2 ) {
                    NewSettingActivity activity = (NewSettingActivity) getActivity();
                    int docIndex = 0;
                    // This is a linear search over the pager pages by root tag; if no page
                    // matches, docIndex ends equal to the item count.
                    while (
                            docIndex < activity.pagerAdapter.getItemCount() &&
                                    !activity.pagerAdapter.pages.get(docIndex).rootTag.equals(itemId)) {
                        docIndex += 1;
                    }
                    // When no page matches, there is nothing to unlock, so no ad is shown and no
                    // event is logged.
                    if (docIndex != activity.pagerAdapter.getItemCount()) {
                        SettingsDocument document = activity.pagerAdapter.pages.get(docIndex);
                        Bundle bundle = new Bundle();
                        bundle.putString("item_list_id", document.rootTag);
                        activity.analytics.logEvent("select_item", bundle);
                        activity.showRewardedAd(new ApplyProfileFunction(activity, document, docIndex));
                    }
                }
            }
        });
    }

    /**
     * Stores the new state and updates the label. It needs rootView, so it must only be called
     * after onCreateView.
     */
    public void updateAccessState(int accessState) {
        this.accessState = accessState;
        final TextView infoText = rootView.findViewById(R.id.na_text);
        // AccessStates.indexOf turns the state code into a position: 0 hides the label, 1 shows
        // the ad notice, 2 shows not-available, and any other result leaves the label as it was.
        switch (AccessStates.indexOf(accessState)) {
            case 0:
                infoText.setVisibility(View.INVISIBLE);
                break;
            case 1:
                infoText.setVisibility(View.VISIBLE);
                infoText.setText(R.string.require_ad);
                break;
            case 2:
                infoText.setVisibility(View.VISIBLE);
                infoText.setText(R.string.not_available);
                break;
        }
    }
}
