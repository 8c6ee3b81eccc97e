/*
 * Runs the style settings screen: a ViewPager2 pages through the bundled SettingsDocument styles,
 * a RecyclerView shows the properties of the chosen style, and the toolbar menu handles sign-in,
 * upgrade, and saving or loading custom style files. The static styles list is read once per
 * process and then handed to pagerAdapter.pages as the same list, so capacity changes made through
 * the adapter persist for later instances. A capacity of 1 marks a style as usable, and
 * updateBannerVisibility, findCurrentProfileIndex and applyStyleAt all depend on that value. The
 * menu is only available after onCreateOptionsMenu, which is where the lock state, menu items and
 * current profile are finally synchronized.
 */
package com.example.myapplication;

import app.billing.ActionDispatcher;
import app.billing.AdsBaseActivity;
import app.billing.BillingHelper;
import app.billing.SignOutCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.myapplication.helpers.BlockingLayout;
import com.google.android.gms.auth.api.signin.internal.zbm;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.magicart.watereffect.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.xmlpull.v1.XmlPullParserException;

import app.effects.CallbackDispatcher;
import app.effects.ColorSelectionListener;
import app.effects.CustomFileFilter;
import app.effects.DeleteFileClickListener;
import app.effects.DialogOptionListener;
import app.effects.DismissDialogClickListener;
import app.effects.DispatchRunnable;
import app.effects.FileNameCharFilter;
import app.effects.PageChangeListener;
import app.effects.ProfileStorage;
import app.effects.ReloadPageClickListener;
import app.effects.SaveStyleClickListener;
import app.effects.StyleSelectionListener;
import app.properties.PageFragmentAdapter;
import app.properties.PropertyAdapter;
import app.ui.util.ViewPagerListener;
import settings.SettingsDocument;

public class NewSettingActivity extends AdsBaseActivity {

    /**
     * Static, so it outlives the activity; it is null only until the first onCreate in the process
     * loads it or after a failed load.
     */
    public static ArrayList<SettingsDocument> styles;

    public PropertyAdapter recyclerAdapter;
    public PageFragmentAdapter pagerAdapter;

    public Toolbar toolbar;
    public BillingHelper signInHelper;

    public static boolean purchaseDialogShown = false;
    /**
     * Null until onCreateOptionsMenu runs, and updateMenuItems does nothing while it is null.
     */
    public Menu optionsMenu;

    @Override
    public void updateBannerVisibility() {
        BlockingLayout paginatedContainer = findViewById(R.id.blocking_layout);

        boolean locked = false;
        if (!prefs.hasPaidDevice()) {
            // Boolean lookup of "holiday_promo": activated configs first, then the defaults
            ConfigGetParameterHandler handler = remoteConfig.parameterHandler;
            boolean holidayPromo;
            String activatedValue = ConfigGetParameterHandler.getStringFromCache(handler.activatedConfigsCache, "holiday_promo");
            if (activatedValue != null && ConfigGetParameterHandler.TRUE_REGEX.matcher(activatedValue).matches()) {
                // Listeners are told about the lookup only when the value comes from the activated
                // configs, not from the defaults.
                handler.callListeners("holiday_promo", ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache));
                holidayPromo = true;
            } else if (activatedValue != null && ConfigGetParameterHandler.FALSE_REGEX.matcher(activatedValue).matches()) {
                handler.callListeners("holiday_promo", ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache));
                holidayPromo = false;
            } else {
                String defaultValue = ConfigGetParameterHandler.getStringFromCache(handler.defaultConfigsCache, "holiday_promo");
                if (defaultValue != null && ConfigGetParameterHandler.TRUE_REGEX.matcher(defaultValue).matches()) {
                    holidayPromo = true;
                } else {
                    if (defaultValue == null || !ConfigGetParameterHandler.FALSE_REGEX.matcher(defaultValue).matches()) {
                        ConfigGetParameterHandler.logParameterValueDoesNotExist("holiday_promo", "Boolean");
                    }
                    holidayPromo = false;
                }
            }
            locked = !holidayPromo;
        }

        if (locked) {
            findViewById(R.id.grey_tint_view).setBackgroundColor(
                    getResources().getColor(R.color.semitransparent, getTheme()));
            for (int i = 0; i < pagerAdapter.getItemCount(); i++) {
                SettingsDocument style = pagerAdapter.pages.get(i);
                // A page with size 3 gets capacity 3, which is not 1, so applyStyleAt ignores it
                // and findCurrentProfileIndex falls back to 0; pages of other sizes keep their
                // current capacity. Every page is still notified.
                if (style.size == 3) style.capacity = style.size;
                pagerAdapter.notifyItemChanged(i);
            }

            // The blocking flag set here also hides the load and save menu items in
            // updateMenuItems.
            paginatedContainer.blocking = true;
        } else {
            findViewById(R.id.grey_tint_view).setBackgroundColor(Color.TRANSPARENT);
            paginatedContainer.blocking = false;

            // Unlocking makes every page usable. Only pages whose capacity actually changes are
            // passed to pagerAdapter.notifyItemChanged.
            for (int i = 0; i < pagerAdapter.getItemCount(); i++) {
                if (pagerAdapter.pages.get(i).capacity != 1) {
                    pagerAdapter.pages.get(i).capacity = 1;
                    pagerAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    public void updateMenuItems() {
        if (optionsMenu == null) return;

        final BlockingLayout paginatedContainer = findViewById(R.id.blocking_layout);

        final MenuItem loadStyle = optionsMenu.findItem(R.id.load_style);
        // listFiles returns null when the custom_styles directory does not exist, so load is shown
        // only when the directory holds at least one matching file and the screen is not blocked.
        if (getCustomStyleFiles() != null && getCustomStyleFiles().length != 0 &&
                !paginatedContainer.blocking) loadStyle.setVisible(true);
        else loadStyle.setVisible(false);

        ViewPager2 viewPager = findViewById(R.id.viewpager);
        MenuItem saveStyle = optionsMenu.findItem(R.id.save_style);
        int itemPosition = viewPager.getCurrentItem();
        // The pager position indexes pagerAdapter.pages directly, so saving is offered only while
        // a page whose rootTag is "custom" is showing.
        SettingsDocument current = pagerAdapter.pages.get(itemPosition);
        if (current.rootTag.equals("custom") && !paginatedContainer.blocking) saveStyle.setVisible(true);
        else saveStyle.setVisible(false);
    }

    /**
     * Scans every style and keeps the last index whose rootTag equals the stored
     * current_profile_id, so with duplicates the later one wins. A null or unmatched id leaves 0.
     * If the matched style is not usable (capacity not 1), the method also returns 0; for example,
     * a stored id at index 4 with capacity 3 gives 0.
     */
    public int findCurrentProfileIndex() {
        int index = 0;
        int current = 0;
        while (index < styles.size()) {
            String currentProfileTag = getSharedPreferences(getPackageName(),
                    Context.MODE_PRIVATE).getString("current_profile_id", null);
            if(styles.get(index).rootTag.equals(currentProfileTag)) current = index;
            index += 1;
        }
        if (styles.get(current).capacity == 1) return current;
        else return 0;
    }

    /**
     * The two layouts depend on the sign-in state, and each button gets a different option code (0
     * to 3) for DialogOptionListener.
     */
    public void showPurchaseDialog() {
        if (isFinishing() || isDestroyed()) return;

        purchaseDialogShown = true;
        if (!signInHelper.isLoggedIn()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setView(R.layout.alert_purchase_not_logged);
            dialogBuilder.setCancelable(true);
            dialog = dialogBuilder.create();
            dialog.show();

            // Views are looked up only after show(), because the dialog's content view is created
            // when the dialog is first shown.
            dialog.findViewById(R.id.login).setOnClickListener(new DialogOptionListener(this, 0));
            dialog.findViewById(R.id.get_premium).setOnClickListener(new DialogOptionListener(this, 1));
        } else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setView(R.layout.alert_purchase_logged);
            dialogBuilder.setCancelable(true);
            dialog = dialogBuilder.create();
            dialog.show();

            dialog.findViewById(R.id.upgrade).setOnClickListener(new DialogOptionListener(this, 2));
            dialog.findViewById(R.id.get_premium).setOnClickListener(new DialogOptionListener(this, 3));
        }
    }

    /**
     * Locked pages are skipped, so neither the title nor the stored profile changes for them. The
     * profile is saved to the package-named preferences, which is the same file that
     * findCurrentProfileIndex reads.
     */
    public void applyStyleAt(int position) {
        SettingsDocument style = pagerAdapter.pages.get(position);
        if (style.capacity != 1) return;
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        toolbar.setTitle(style.label);
        ProfileStorage.saveCurrentProfile(preferences, style);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This sets how many styles, counted from the start, are usable before any lock is
        // applied.
        long openStylesCount = remoteConfig.getLong("open_styles_count");

        if (styles == null) {
            ArrayList<SettingsDocument> allStyles = new ArrayList<>();
            try {
                int index = 0;
                // Styles are read by index until findStyle returns null, so the list ends at the
                // first missing index.
                while (true) {
                    SettingsDocument styleMarkup = findStyle(index);
                    if (styleMarkup == null) break;
                    allStyles.add(styleMarkup);
                    index += 1;
                }
            } catch (XmlPullParserException | IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
                allStyles = null;
            }
            styles = allStyles;
            // Without the bundled styles there is nothing to page through: the screen closes, and
            // the next opening reads them again.
            if (styles == null) {
                finish();
                return;
            }

            // For example, with 10 styles and open_styles_count 4, indices 0 to 3 become usable; a
            // count of 20 unlocks all 10. This runs only on the first load in the process.
            for (int i = 0; i < Math.min(styles.size(), openStylesCount); i++) {
                styles.get(i).capacity = 1;
            }
        }

        signInHelper = new BillingHelper(this, prefs);
        setContentView(R.layout.activity_new_setting);

        toolbar = findViewById(R.id.settings_toolbar);
        setSupportActionBar(toolbar);
        toolbar.inflateMenu(R.menu.settings_menu);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ViewPager2 viewPager = findViewById(R.id.viewpager);
        viewPager.setPageTransformer(new ViewPagerListener());
        pagerAdapter = new PageFragmentAdapter(this);
        SharedPreferences preferences = getSharedPreferences("Custom", Context.MODE_PRIVATE);
        // On every creation, not just the first load, the last style in the list is filled from
        // the "Custom" preferences file with an empty key, before the adapter receives the list.
        ProfileStorage.loadProfile(preferences, "", styles.get(styles.size() - 1));
        pagerAdapter.pages = styles;
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        new TabLayoutMediator(tabLayout, viewPager, CallbackDispatcher.instanceZero).attach();
        // The page-change listener is added directly to the pager's external callback list.
        viewPager.mExternalPageChangeCallbacks.mCallbacks.add(new PageChangeListener(this));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerAdapter = new PropertyAdapter(getBaseContext());
        recyclerAdapter.listener = new StyleSelectionListener(this);
        recyclerView.setAdapter(recyclerAdapter);

        // This must run before findCurrentProfileIndex so that locked pages already have a
        // capacity other than 1 and are not selected.
        updateBannerVisibility();

        int index = findCurrentProfileIndex();
        recyclerAdapter.updateItems(styles.get(index));
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isFinishing() || isDestroyed()) return true;

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_help) {
            // When cachedFlag is set, one help tap only clears it and no popup is shown.
            if (cachedFlag) cachedFlag = false;
            else showPopup(R.layout.settings_help_layout);
        } else if (id == R.id.action_login) {
            if (!signInHelper.isLoggedIn()) signInHelper.checkPlayServices();
        } else if (id == R.id.action_logout) {
            // Sign-out runs through the client held by signInHelper, and SignOutCallback receives
            // the result.
            GoogleApiClient apiClient = signInHelper.signInClient.h;
            zbm.c(apiClient, apiClient.e(), false).d(new SignOutCallback(signInHelper));
        } else if (id == R.id.action_upgrade) {
            showPurchaseDialog();
        } else if (id == R.id.save_style) {
            View customLayout = LayoutInflater.from(this).inflate(R.layout.save_custom_style, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(customLayout);

            EditText userInput = customLayout.findViewById(R.id.enter_style_name);
            // Names are capped at 20 characters and passed through FileNameCharFilter, because
            // they become file names.
            userInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), FileNameCharFilter.instance});
            userInput.setInputType(InputType.TYPE_CLASS_TEXT);

            dialog = builder.create();
            dialog.show();

            customLayout.findViewById(R.id.btn_save_custom_style).setOnClickListener(new SaveStyleClickListener(this, userInput));
            customLayout.findViewById(R.id.btn_close).setOnClickListener(new DismissDialogClickListener(this));
        } else if (id == R.id.load_style) {
            View customLayout = LayoutInflater.from(this).inflate(R.layout.upload_custom_style, null);
            // The listing is wrapped in a one-element array so the load and delete listeners share
            // one slot holding the file list that fileNames was built from. selectedOption,
            // starting at 0, is likewise shared with the list's click listener.
            final File[][] files = new File[][]{getCustomStyleFiles()};
            AtomicInteger selectedOption = new AtomicInteger(0);
            ArrayList<String> fileNames = new ArrayList<>();
            if (files[0] != null) {
                // Only the last extension is removed: "ocean.xml" becomes "ocean", "a.b.xml"
                // becomes "a.b", and a name without a dot stays unchanged.
                for (File file : files[0]) fileNames.add(file.getName().replaceFirst("[.][^.]+$", ""));
            }
            ListView fileList = customLayout.findViewById(R.id.list_custom_styles);
            ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.upload_custom_style_item, fileNames);
            fileList.setAdapter(adapter);
            fileList.setOnItemClickListener(new ColorSelectionListener(this, fileList, selectedOption));
            fileList.postDelayed(new DispatchRunnable(fileList), 50);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertController.AlertParams params = builder.params;
            params.mView = customLayout;
            // The layout resource id is cleared so that only customLayout becomes the dialog's
            // content.
            params.mViewLayoutResId = 0;
            dialog = builder.create();
            dialog.show();

            ActionDispatcher dispatcher = new ActionDispatcher(customLayout, fileList);
            dispatcher.adjustScrollHeight();

            customLayout.findViewById(R.id.load_custom_style).setOnClickListener(
                    new ReloadPageClickListener(this, files, selectedOption));
            customLayout.findViewById(R.id.delete_custom_style).setOnClickListener(
                    new DeleteFileClickListener(this, files, selectedOption, adapter, fileNames, fileList, dispatcher));
        }

        // Every branch falls through to the superclass, and its result is returned even for items
        // handled here.
        return super.onOptionsItemSelected(item);
    }

    public final File[] getCustomStyleFiles() {
        return new File(getFilesDir(), "custom_styles").listFiles(CustomFileFilter.xmlFilter);
    }

    /**
     * The login and logout items are always shown as exclusive opposites, and upgrade is hidden on
     * paid devices. Because optionsMenu was null during onCreate, the updateMenuItems call here is
     * the first one that takes effect. The current profile is then selected again and saved
     * through applyStyleAt.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.settings_menu, menu);
        if (signInHelper.isLoggedIn()) {
            menu.findItem(R.id.action_login).setVisible(false);
            menu.findItem(R.id.action_logout).setVisible(true);
        } else {
            menu.findItem(R.id.action_login).setVisible(true);
            menu.findItem(R.id.action_logout).setVisible(false);
        }
        if (prefs.hasPaidDevice()) menu.findItem(R.id.action_upgrade).setVisible(false);
        else menu.findItem(R.id.action_upgrade).setVisible(true);
        updateBannerVisibility();
        updateMenuItems();

        ViewPager2 viewPager = findViewById(R.id.viewpager);
        int index = findCurrentProfileIndex();
        viewPager.setCurrentItem(index, false);
        applyStyleAt(index);
        return super.onCreateOptionsMenu(menu);
    }
}
