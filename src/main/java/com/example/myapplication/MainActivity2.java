/*
 * Hosts the app's style catalogue, an about popup and network-change handling, on top of Firebase
 * Remote Config, Analytics and Crashlytics. onCreate must run first: it builds prefs,
 * connectivityManager and remoteConfig, which every later method reads. A requested style index
 * passes through loadStyle and findStyle, which remap it with the remote "first_style_num" and
 * walk the styles XML, then through parseStyle, which turns one tag's attributes into a
 * SettingsDocument. Network callbacks registered by registerNetworkListener are forwarded to the
 * UI thread and removed in onDestroy, while onPause and onResume add up foreground time in shared
 * stats preferences.
 */
package com.example.myapplication;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.magicart.watereffect.R;

import base.StartupHost;

import text.ResourceNames;

import tasks.Startable;

import app.media.MediaConstants;
import app.effects.CallbackDispatcher;
import app.effects.NetworkListener;
import app.effects.ActionClickListener;
import app.effects.OpenLinkClickListener;
import app.effects.DispatchRunnable;
import app.ui.util.TouchDismissListener;
import app.ui.util.UserStorage;
import settings.SettingsDocument;

import options.ColorOption;
import values.BoolSetting;
import values.FloatSetting;
import values.IntSetting;
import choices.ChoiceProperty;
import choices.ChoiceOptions;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MainActivity2 extends StartupHost {
    public UserStorage prefs;
    public ConnectivityManager connectivityManager;
    /**
     * Created once per activity, so the same instance can be unregistered in onDestroy.
     */
    public ConnectivityManager.NetworkCallback networkCallback;        // подписыват в калбаке на изменение сети
    public NetworkListener networkListener;
    public FirebaseRemoteConfig remoteConfig;
    public FirebaseAnalytics analytics;
    public boolean networkCallbackRegistered;
    public AppCompatDialog dialog;
    public PopupWindow popupWindow;
    /**
     * Static, so it is read from Remote Config only by the first activity instance in the process,
     * and later instances keep that value.
     */
    public static Long attemptsCount;
    public Boolean cachedFlag = false;
    public long resumeTime;
    public MainActivity2() {
        networkCallbackRegistered = false;
        resumeTime = System.currentTimeMillis();
        // Inside this anonymous class, this is the callback, so DispatchRunnable receives the
        // callback and reaches the activity through its activity field.
        networkCallback = new HelpActivityCallback(this) {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                if (networkListener != null) {
                    // ConnectivityManager delivers callbacks on a background thread, so the work
                    // is posted to the UI thread, and only once a listener has been registered.
                    runOnUiThread(new DispatchRunnable(this));
                }
            }
            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
            }
        };
    }

    /** Network callback that carries its activity (DispatchRunnable case 0 reads it). */
    public static class HelpActivityCallback extends ConnectivityManager.NetworkCallback {
        public final MainActivity2 activity;

        public HelpActivityCallback(MainActivity2 activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new UserStorage(this, "water_paint_pref");

        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Get Firebase Remote Config instance.
        remoteConfig = FirebaseRemoteConfig.getInstance(); // извлечение экземпляра
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600).build(); // установка периода время обновления кэша
        remoteConfig.setConfigSettingsAsync(configSettings); // применение конфигураций на клиенте
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults); // установка инициализационных значений

        // activate applies values fetched earlier; passing the activity ties the completion
        // listener to its lifecycle.
        remoteConfig.activate().addOnCompleteListener(this, CallbackDispatcher.instanceZero);
        analytics = FirebaseAnalytics.getInstance(this);
        if (attemptsCount == null) {
            attemptsCount = remoteConfig.getLong("attempts_count");
        }
    }

    public void registerNetworkListener(NetworkListener newListener) {
        // Does nothing when hasPaidDevice() is true, so in that case no callback is registered and
        // onDestroy skips unregistering.
        if (!prefs.hasPaidDevice()) {
            // запускаем код в соответствии с листенером
            ((Startable) newListener).start();
            // калбак на возвратный код
            NetworkRequest networkRequestBuilder = new NetworkRequest.Builder().build();
            connectivityManager.registerNetworkCallback(networkRequestBuilder, networkCallback);
            // onDestroy reads this flag because unregistering a callback that was never registered
            // throws IllegalArgumentException.
            networkCallbackRegistered = true; // флаг активности чтобы вырубить в он дистрои
            networkListener = newListener;
        }
    }

    /**
     * Returns null when parsing fails (the error is sent to Crashlytics) or when index is past the
     * last style.
     */
    public SettingsDocument loadStyle(int index) {
        SettingsDocument returnStyle = null;
        try {
            returnStyle = findStyle(index);
        } catch (XmlPullParserException | IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return returnStyle;
    }

    public final SettingsDocument findStyle(int index) throws XmlPullParserException, IOException {
        // Swaps the configured style with position 0, e.g. with first_style_num 3: index 3 becomes
        // 0, 0 becomes 3, and 5 stays 5.
        int styleIndex = (int) remoteConfig.getLong("first_style_num");
        // первый стиль из конфигурации меняется местами с нулевым
        if (index == styleIndex) {
            index = 0;
        } else if( index == 0) {
            index = styleIndex;
        }
        XmlResourceParser parser = WaterEffect.getAppContext().getResources().getXml(R.xml.styles);
        int i = 0;
        SettingsDocument returnStyle = null;
        while(parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if(parser.getEventType() == XmlPullParser.START_TAG) {
                String styleName = parser.getName();
                // Each start tag other than the root <styles> counts as one style, in document
                // order, so index 2 selects the third such tag.
                if (!styleName.equals("styles")) {
                    if (i == index) {
                        returnStyle = parseStyle(parser);
                        break;
                    }
                    i++;
                }
            }
            // Reached only when nothing matched, since a match leaves the loop by break, and
            // parser.close still runs after it.
            parser.next();
        }
        parser.close();
        return returnStyle;
    }

    /**
     * The parser must sit on a style's start tag: the tag name is the style id and its attributes
     * hold the values.
     */
    public SettingsDocument parseStyle(XmlPullParser parser) {
        Context ctx = WaterEffect.getAppContext();
        String[] vfChoices = ctx.getResources().getStringArray(R.array.vf_fun);
        String[] ccFuns = ctx.getResources().getStringArray(R.array.cc_fun);
        String imageName = parser.getName();
        ChoiceOptions vfFuns = new ChoiceOptions("vf_fun", ctx.getResources().getString(R.string.vf_fun),
                0, new ArrayList<ColorOption>(){{
            for(String ser : vfChoices) {
                add(new ColorOption(ser, ser));
            }
        }});
        ChoiceOptions mouseFuns = new ChoiceOptions("cc_fun",
                ctx.getResources().getString(R.string.cc_fun), 0,
                new ArrayList<ColorOption>(){{
                    for(String ser : ccFuns) {
                        add(new ColorOption(ser, ser));
                    }
                }});
        ArrayList colorInstruments = new ArrayList<>();

        for(int i = 0; i < MediaConstants.PREFERENCE_KEYS.length; i++) {
            String attribute = MediaConstants.PREFERENCE_KEYS[i];
            // Every key needs its attribute, since a missing one gives null and parseInt or
            // parseFloat then throws; draw_using_mass alone falls back to false.
            String valuePref = parser.getAttributeValue(null, attribute);
            // The tooltip is the string resource named like the key; getIdentifier returns 0 when
            // none exists, and getString(0) then throws.
            int id = ctx.getResources().getIdentifier(attribute, "string", ctx.getPackageName());
            String tooltip = ctx.getResources().getString(id);
            switch (attribute) {
                case "vf_fun":
                    // The two choice keys only set the selected index; they are added together as
                    // one ChoiceProperty after the loop.
                    vfFuns.selected = (Integer.parseInt(valuePref));
                    break;
                case "cc_fun":
                    mouseFuns.selected = Integer.parseInt(valuePref);
                    break;

                case "vector_field_influence":
                    colorInstruments.add(new IntSetting(attribute, tooltip, Integer.parseInt(valuePref), 50));
                    break;

                case "mouse_vel_influence":
                    colorInstruments.add(new IntSetting(attribute, tooltip, Integer.parseInt(valuePref), 500));
                    break;

                case "draw_using_mass":
                    colorInstruments.add(new BoolSetting(attribute, tooltip, Boolean.parseBoolean(valuePref)));
                    break;

                // Any other key is read as a float.
                default:
                    colorInstruments.add(new FloatSetting(attribute, tooltip, Float.parseFloat(valuePref), 1.0F));
            }
        }
        colorInstruments.add(new ChoiceProperty(vfFuns, mouseFuns));

        String pattern = "style_";
        pattern = ResourceNames.concat(pattern, imageName);
        // getIdentifier returns 0 when no drawable with that name exists.
        int thumbnailID = ctx.getResources().getIdentifier(pattern, "drawable", ctx.getPackageName());
        int name_id = ctx.getResources().getIdentifier(imageName, "string", ctx.getPackageName());
        int newType;
        // Paid devices get type 1 for every style; otherwise "custom" gets 3 and all others 2.
        if (!prefs.hasPaidDevice()) {
            if (imageName.equals("custom")) {
                newType = 3;
            } else {
                newType = 2;
            }
        } else {
            newType = 1;
        }
        return new SettingsDocument(imageName, ctx.getResources().getString(name_id),
                 thumbnailID, colorInstruments, newType);
    }

    public void showPopup(int layoutId) {
        Size screenSize = getScreenSize();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, layoutId,null, false);
        String name = String.format(getResources().getString(R.string.app_name_ver),
                getResources().getString(R.string.app_name), "2.4.1", 23);
        dataBinding.setVariable(1, name);
        View loadedFile = dataBinding.getRoot();
        // Dismissed before the field is replaced, since a replaced popup would stay on screen with
        // no reference left to close it.
        if ((popupWindow != null) && (popupWindow.isShowing())) {
            popupWindow.dismiss();
        }
        // The popup takes 80% of the usable screen in each direction, e.g. 1080x2274 gives
        // 864x1819.
        double divider = 0.8;
        popupWindow = new PopupWindow(loadedFile, (int)(screenSize.getWidth() * divider),
                (int)(screenSize.getHeight() * divider));
        popupWindow.setOutsideTouchable(true);
        popupWindow.getContentView().setClipToOutline(true);
        // addButtonAction
        View source = loadedFile.findViewById(R.id.mail);
        // The mail and youtube buttons take ActionClickListener with codes 0 and 1; the loop below
        // skips them.
        source.setOnClickListener(new ActionClickListener(this, 0));
        source = loadedFile.findViewById(R.id.youtube);
        source.setOnClickListener(new ActionClickListener(this, 1));

        ConstraintLayout layout = loadedFile.findViewById(R.id.contacts);
        for(int i = 0; i < layout.getChildCount(); i++) {
            // Every child of contacts must be an ImageButton, or this cast throws
            // ClassCastException.
            ImageButton button = (ImageButton) layout.getChildAt(i);
            if(button.getId() == R.id.mail || button.getId() == R.id.youtube) continue;
            button.setOnClickListener(new OpenLinkClickListener(this, button));
        }

        popupWindow.setAnimationStyle(R.style.popup_window_animation);
        popupWindow.setAttachedInDecor(false);
        // The variable is reused to hold the activity's layout, which is only the anchor that
        // supplies the window token for showAtLocation.
        loadedFile = findViewById(R.id.constraintLayout);
        popupWindow.showAtLocation(loadedFile, Gravity.CENTER,0,0);
        // проверка касаний
        popupWindow.setTouchInterceptor(new TouchDismissListener(this, popupWindow, R.id.action_help));
        }

    public void showMessageRes(int resId) {
        String result = getString(resId);
        showMessage(result);
    }

    public void showMessage(String message) {
        CharSequence toast = null;
        // A null message shows the generic some_error text; any other message is read as HTML.
        if(message == null) {
            toast = getString(R.string.some_error);
        } else {
            toast = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
        }
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    public Size getScreenSize() {
        Size size = null;
        Rect bounds = null;
        // From API 30 the window bounds lose the navigation bar and cutout insets, taken whether
        // or not they are visible, e.g. 1080x2400 with a 126 px bottom bar gives 1080x2274.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = getWindowManager().getCurrentWindowMetrics();
            Insets insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());
            int insetsWidth = insets.right + insets.left;
            int insetsHeight = insets.top + insets.bottom;

            bounds = metrics.getBounds();
            size = new Size(bounds.width() - insetsWidth, bounds.height() - insetsHeight);
        } else {
            // Older APIs use the default display's metrics without subtracting any insets.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
             size = new Size(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        return size;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (networkCallbackRegistered) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        // Open windows are dismissed so they do not outlive the destroyed activity.
        if ((dialog != null) && (dialog.isShowing())) {
            dialog.dismiss();
        }

        if ((popupWindow != null)&& (popupWindow.isShowing())) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // сохранение времени вовлеченности
        long engTime = WaterEffect.statsPreferences.getLong("engagement_time", 0L);
        // Adds the time since the last onResume, e.g. resumed at 10,000 ms and paused at 25,000 ms
        // adds 15,000 ms to the stored total.
        long sessionTime = System.currentTimeMillis() - resumeTime;
        engTime += sessionTime;
        WaterEffect.statsPreferences.edit().putLong("engagement_time", engTime).apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume always comes before onPause, so this value replaces the one set in the
        // constructor before any session is measured.
        resumeTime = System.currentTimeMillis();
    }
}
