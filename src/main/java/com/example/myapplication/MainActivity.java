/*
 * Hosts the main editing screen: it loads an incoming or picked image into the static
 * MySurfaceView.bitmapPool, builds either a toolbar or a navigation drawer menu depending on
 * orientation, and sends menu choices from both into onOptionsItemSelected. Those choices open
 * popups: a quality picker and an input/output picker built as CustomPowerMenu lists, an effect
 * panel whose colour comes from a palette quantization of the current bitmap, and a frame-count
 * panel that reuses the same popupWindow. Permission requests, camera capture, image picking and
 * power-menu item clicks all come back through PermissionResultCallback instances told apart by an
 * integer code. Effect settings live in surfaceView.prefs and are pushed into the surface through
 * setProperty and setColor with its kernelAddress.
 */
package com.example.myapplication;

import app.billing.AdsBaseActivity;
import app.billing.ActionDispatcher;
import app.effects.ExportClickListener;
import app.effects.IndexPredicate;
import app.effects.KernelThread;
import app.effects.MenuClickListener;
import app.effects.OptionsClickListener;
import app.effects.PermissionResultCallback;
import app.compat.PermissionHelper;
import app.media.BitmapEntry;
import app.media.ImageFileUtils;
import app.media.MediaConstants;
import app.menu.IconMenuItem;
import app.menu.QualityMenuAdapter;
import app.ui.util.TouchDismissListener;
import app.ui.util.TooltipManager;
import powermenu.PopupShower;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.webkit.MimeTypeMap;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.palette.graphics.ColorCutQuantizer;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.zzd;
import com.google.android.play.core.review.zzi;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.magicart.watereffect.R;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.CustomPowerMenu;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.IntStream;

public class MainActivity extends AdsBaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set by loadImageFromUri; it becomes false only when the loaded image's MIME type maps to the
     * "png" extension.
     */
    public Boolean isJpeg = true;
    /**
     * Rebuilt each time the quality or input/output menu opens, so it always refers to the menu
     * most recently shown; showPowerMenu relies on this.
     */
    public CustomPowerMenu<IconMenuItem, QualityMenuAdapter> powerMenu;
    /**
     * Holds the display's densityDpi, written in onCreate; it is static, so every instance shares
     * the value last written.
     */
    public static float screenDensity;

    public MySurfaceView surfaceView;

    /**
     * Display rotation read at the start of onCreate and stored with each BitmapEntry that
     * loadImageFromUri creates.
     */
    public Integer sensorOrientation;

    /**
     * Created in onCreate after the layout is set; onOptionsItemSelected and onWindowFocusChanged
     * use it to dismiss tooltips.
     */
    public TooltipManager menuHandler;

    /**
     * The menu last passed to onCreateOptionsMenu, either the action bar's or the navigation
     * drawer's; updateQualityIcon does nothing while it is null.
     */
    public Menu optionsMenu;
    /**
     * The launchers are registered in field initializers so that registration happens before the
     * activity is started, which registerForActivityResult requires. Each passes a distinct code
     * (0 to 5 here, 6 and 7 for the power menus) so that one callback class can tell the results
     * apart.
     */
    public final ActivityResultLauncher<String> storagePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this, 0));

    public final ActivityResultLauncher<String> readPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this, 1));

    public final ActivityResultLauncher<String> writePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this, 2));

    // Camera capture
    public final ActivityResultLauncher<Uri> captureImageLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.TakePicture(),
                    new PermissionResultCallback(this, 3));

    /**
     * Used by takePhoto when CAMERA has not been granted; the result comes back to the callback
     * with code 4.
     */
    public final ActivityResultLauncher<String> cameraPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this, 4));


    /**
     * Opens the system content picker for a MIME type string; the chosen Uri comes back to the
     * callback with code 5.
     */
    public final ActivityResultLauncher<String> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new PermissionResultCallback(this, 5));



    /**
     * With CAMERA granted, a capture file Uri is created and handed to the TakePicture contract,
     * whose result arrives at code 3. Without it only the permission request is launched, and the
     * photo is not taken in this call.
     */
    public void takePhoto() {
        // Check for CAMERA runtime permission
        if (PermissionHelper.checkSelfPermission(getBaseContext(), android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            // Permission is have, launch the camera to take the picture
            try {
                // If creating the file throws, the exception is recorded and nothing is launched.
                Uri uri = ImageFileUtils.createCaptureFile(this);
                captureImageLauncher.launch(uri, null);
            } catch (IOException ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
                ex.printStackTrace();
            }
        } else {
            cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA, null);
        }
    }

    /**
     * Returns early when the activity is finishing so no popup is attached to a window that is
     * going away.
     */
    public void showPowerMenu(View view){
        if (MainActivity.this.isFinishing()) {
            return;
        }
        // The PopupShower is built with 1 in portrait and 0 in landscape, so the placement depends
        // on the current orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            powerMenu.showPopup(view, new PopupShower(powerMenu, view, 1));
        } else {
            powerMenu.showPopup(view, new PopupShower(powerMenu, view, 0));
        }

        // The library's PopupWindow is reached through reflection on the declared field "e" of
        // AbstractPowerMenu, read as a PopupWindow. If that field is absent or inaccessible the
        // menu still shows, but without the TouchDismissListener, and the exception is only
        // recorded.
        try {
            // Get the private 'e' field of the AbstractPowerMenu class
            Field popupWindowField = AbstractPowerMenu.class.getDeclaredField("e");
            popupWindowField.setAccessible(true);
            PopupWindow popupWindow = (PopupWindow) popupWindowField.get(powerMenu);
            // The listener gets the id of the anchor view, so touches can be judged relative to
            // the button that opened the menu.
            popupWindow.setTouchInterceptor(new TouchDismissListener(this, popupWindow, view.getId()));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Turns the stored quality_index into a drawable name from MediaConstants.QUALITY_ICONS and
     * resolves it by name at run time. The index defaults to 0 and must lie within that array; the
     * icon is set only when the menu contains the quality item.
     */
    public void updateQualityIcon(){
        if(optionsMenu != null) {
            int qualityIndex = surfaceView.prefs.getInt("quality_index", 0);
            MenuItem item = optionsMenu.findItem(R.id.quality);
            int icon = getResources().getIdentifier(MediaConstants.QUALITY_ICONS[qualityIndex], "drawable", this.getPackageName());
            if(item != null)
                item.setIcon(getResources().getDrawable(icon, null));
        }

    }

    /**
     * Saves the current image without a snackbar, then turns the saved Uri into a FileProvider Uri
     * so other apps can read it. og_file selects JPEG (true) or PNG (false) for both the saved
     * file and the shared MIME type.
     */
    public final void share_image(boolean og_file){

        String extension = og_file?  "jpeg" : "png";
        String store_url = getResources().getString(R.string.url);
        Uri fileUri;

        // create new Intent

        Intent intent = new Intent(Intent.ACTION_SEND);

        String filePath = null;

        // A null Uri means saving failed; that case is only logged at the end of the method.
        fileUri = saveImage(false, og_file);
        if(fileUri != null) {
            // For a content Uri the file system path is read from the MediaStore DATA column of
            // the first row; for a file Uri the path is taken directly. Any other scheme leaves
            // filePath null.
            if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(fileUri.getScheme())) {
                String[] projection = {MediaStore.MediaColumns.DATA};
                Cursor cursor = null;
                try {
                    cursor = getContentResolver().query(fileUri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        filePath = cursor.getString(columnIndex);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(fileUri.getScheme())) {
                filePath = fileUri.getPath();
            }
            if(filePath != null) {

               String packageName = getApplicationContext().getPackageName();
               // The authority is the package name plus ".provider". If it does not match a
               // provider declared by the app, getPathStrategy cannot resolve it.
               String authority = packageName + ".provider";
               File file = new File(filePath);
               // Replaces the MediaStore or file Uri with a content Uri from this app's provider,
               // which is what the receiving apps are granted access to.
               fileUri = FileProvider.getPathStrategy(this, authority).getUriForFile(file);

                // Explicitly set content that needs to be shared
                intent.putExtra(Intent.EXTRA_TEXT, store_url);
                intent.putExtra(Intent.EXTRA_ORIGINATING_URI, store_url);
                intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                // set MIME type of shared content
                intent.setType("image/" + extension);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // create new Chooser
                Intent chooser = Intent.createChooser(intent, "Share File");
                // Lists the activities that can handle the chooser intent; each of their packages
                // gets read access to the Uri.
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
                // give temporary permission to external apps to use the FileProvider uri
                for (ResolveInfo resolveInfo : resInfoList) {
                    grantUriPermission(
                            resolveInfo.activityInfo.packageName,
                            fileUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // The chooser starts only after the grants, so each target can already read the
                // file when it opens.
                startActivity(chooser);
            } else {
                FirebaseCrashlytics.getInstance().log("Unable to obtain path to file from uri!");
            }
        } else {
            FirebaseCrashlytics.getInstance().log("Unable to save file before sharing!");
        }
    }

    /**
     * Builds a fresh single-column icon menu with one item per QUALITY_ICONS entry, in array
     * order, which is the same array updateQualityIcon indexes with quality_index. Item clicks go
     * to the callback with code 6.
     */
    public void canvasDPIMenu(View view) {


        QualityMenuAdapter qualityMenuAdapter = new QualityMenuAdapter();
        CustomPowerMenu.Builder<IconMenuItem, QualityMenuAdapter> powerMenuBuilder = new CustomPowerMenu.Builder<>(this, qualityMenuAdapter);
        powerMenuBuilder.menuAnimation = 7;
        // The width is one and a half times the popup_menu_icon_size dimension; the quality and
        // input/output menus use the same width and styling.
        powerMenuBuilder.width = (int) (getResources().getDimension(R.dimen.popup_menu_icon_size) * 1.5f);
        powerMenuBuilder.menuRadius = 20;
        powerMenuBuilder.menuShadow = 10;
        powerMenuBuilder.showBackground = false;
        powerMenuBuilder.lifecycleOwner = this;
        for (String icon: MediaConstants.QUALITY_ICONS){
            int icon_id = getResources().getIdentifier(icon, "drawable", this.getPackageName());
            IconMenuItem item = new IconMenuItem(getResources().getDrawable(icon_id, getTheme()));
            powerMenuBuilder.items.add(item);
        }
        powerMenu = new CustomPowerMenu<>(this, powerMenuBuilder);
        powerMenu.menuItemClickListener = new PermissionResultCallback(this, 6);
        // Connects the list's clicks to the menu's own item click listener, which in turn reaches
        // menuItemClickListener set just above.
        powerMenu.menuListView.setOnItemClickListener(powerMenu.itemClickListener);
        showPowerMenu(view);
    }
    /**
     * The order matters: orientation is read first, then any image Uri from the intent is loaded,
     * then a click_action link is opened, and only after that are both cleared and the layout
     * inflated. loadImageFromUri touches only isJpeg and the static bitmapPool, so it works before
     * surfaceView exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Read before an image is opened, since its pool entry keeps the rotation it was turned at.
        sensorOrientation = ImageFileUtils.getDisplayRotation(this);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            loadImageFromUri(uri);
        }

        intent = getIntent();
        // Check if the intent has the "click_action" key
        if (intent.hasExtra("click_action")) {
            // Get the URL associated with the "click_action" key
            String url = intent.getStringExtra("click_action");

            if(url != null) {
                // Check if the URL is a valid URI
                Uri linkUri = Uri.parse(url);
                // Only hierarchical URIs, such as http or content URIs, are opened; opaque strings
                // are ignored.
                if (linkUri.isHierarchical()) {
                    // Create an intent with the ACTION_VIEW action and the URI
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, linkUri);
                    // Only hand the link to activities that accept links from outside the app
                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector means the system chooses the handler
                    // only from the action, data and the BROWSABLE category.
                    viewIntent.setComponent(null);
                    viewIntent.setSelector(null);
                    // Start the activity associated with the intent
                    viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(viewIntent);
                }
            }

        }

        // Clears the image Uri on the intent object, so later reads of getIntent() in this
        // activity no longer see it.
        getIntent().setData(null);
        // Likewise the link, so that it is opened once.
        getIntent().removeExtra("click_action");

        // inflate here
        setContentView(R.layout.activity_main);

        // Must come after setContentView, because findViewById for the surface and menus only
        // finds views from the inflated layout.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenDensity = displayMetrics.densityDpi;
        surfaceView = findViewById(R.id.surfaceView);

        
        Toolbar toolbar;

        // Portrait uses the toolbar as the action bar. Landscape instead calls onCreateOptionsMenu
        // directly with the navigation drawer's menu, so optionsMenu and the inflated items belong
        // to the drawer, and drawer selections come back through onNavigationItemSelected.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            toolbar = findViewById(R.id.my_toolbar);
            setSupportActionBar(toolbar);
            toolbar.inflateMenu(R.menu.main_menu);
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        }

        else {
            NavigationView navigationView = findViewById(R.id.nav_view);
            onCreateOptionsMenu(navigationView.getMenu());
            // Null tint keeps the drawer icons in their own colours.
            navigationView.setItemIconTintList(null);
            navigationView.setNavigationItemSelectedListener(this);
        }

        loadBannerAd();

        menuHandler = new TooltipManager(this);
        // A missing first_launch_millis defaults to 0, so the elapsed time is measured from the
        // epoch and the day condition passes.
        long currentEngagementTime = WaterEffect.statsPreferences.getLong("engagement_time", 0L);
        // Retrieve the first launch time
        long firstLaunchTime = WaterEffect.statsPreferences.getLong("first_launch_millis", 0L);
        // Time elapsed since the first launch
        long sessionTime = System.currentTimeMillis() - firstLaunchTime;
        // Calculate the number of days since the first launch
        float daysSinceFirstLaunch = sessionTime / (24 * 60 * 60 * 1000f);

        // Requires more than one hour of engagement (3,600,000 ms) and more than one day since
        // first launch. For example, 36 hours after first launch daysSinceFirstLaunch is
        // 129,600,000 / 86,400,000 = 1.5, so the second test passes.
        if(currentEngagementTime > 60 * 60 * 1000  && daysSinceFirstLaunch > 1) {
            // Retrieve the application context
            Context context = getApplicationContext();
            if (context == null) {
                context = this;
            }
            // Builds a zzd from a zzi around the context and asks it for a review flow;
            // ActionDispatcher receives the completed task along with the same zzd.
            zzd reviewManager = new zzd(new zzi(context));
            reviewManager.requestReviewFlow().addOnCompleteListener(new ActionDispatcher(this, reviewManager));
        }
    }

    /**
     * The checks run in order: a set cachedFlag consumes this one selection and resets itself,
     * before anything else happens. Next the surface's ticker gets stopAndWait, and an already
     * showing popupWindow blocks any new menu action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(cachedFlag) {
            cachedFlag = false;
            return true;
        }

        KernelThread ticker = surfaceView.ticker;
        if(ticker != null){
            ticker.stopAndWait();
        }

        if(popupWindow != null && popupWindow.isShowing()){
            return true;
        }

        // Dismisses the tooltip that belongs to the selected item before the action runs.
        menuHandler.dismissTooltip(item.getItemId());


        switch (item.getItemId()) {
            case R.id.quality: {
                // Show the canvas quality menu
                canvasDPIMenu(findViewById(R.id.quality));
                return true;
            }
            case R.id.draw_style:{
                startActivity(new Intent(this, NewSettingActivity.class));
                return true;
            }
            // Computes a palette from the current surface bitmap, applies one colour of it to the
            // surface, then shows the effect settings popup over the layout.
            case R.id.action_effect: {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    Bitmap source = surfaceView.bitmap;

                    ArrayList<Target> targets = new ArrayList<>();
                    List<Palette.Filter> filters = new ArrayList<>();

                    // The effect menu needs a loaded, unrecycled bitmap. Otherwise the selection
                    // is consumed and nothing opens.
                    if (source == null || source.isRecycled()) {
                        return true;
                    }

                    filters.add(Palette.DEFAULT_FILTER);
                    targets.add(Target.LIGHT_VIBRANT);
                    targets.add(Target.VIBRANT);
                    targets.add(Target.DARK_VIBRANT);
                    targets.add(Target.LIGHT_MUTED);
                    targets.add(Target.MUTED);
                    targets.add(Target.DARK_MUTED);


                    // Resize bitmap if there is a resize specified, and it is different from the input
                    double scale = -1;
                    // The bitmap is shrunk so that its area is about 112 × 112 = 12,544 pixels.
                    // For a 1000 × 800 source the scale is sqrt(12544 / 800000) ≈ 0.1252, giving
                    // ceil(125.2) × ceil(100.2) = 126 × 101. Smaller sources keep scale −1 and are
                    // used as they are.
                    int targetArea = 112 * 112;
                    if (targetArea > 0) {
                        int actualArea = source.getWidth() * source.getHeight();
                        if (actualArea > targetArea) {
                            scale = Math.sqrt((double) targetArea / actualArea);
                        }
                    }


                    Bitmap bitmap = scale <= 0 ? source : Bitmap.createScaledBitmap(source,
                            (int) Math.ceil(source.getWidth() * scale),
                            (int) Math.ceil(source.getHeight() * scale),
                            false);


                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    int[] pixels = new int[bitmapWidth * bitmapHeight];
                    // The pixels are copied into an array before any recycling, so the quantizer
                    // reads only this copy.
                    bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);

                    // One filter is always added above, so the array is never null here.
                    Palette.Filter[] filtersArray = filters.isEmpty() ? null : filters.toArray(new Palette.Filter[filters.size()]);
                    // Quantizes the pixels to at most 16 colours, skipping colours that the
                    // default filter rejects.
                    ColorCutQuantizer quantizer = new ColorCutQuantizer(pixels, 16, filtersArray);

                    // Only a scaled copy is recycled; the source belongs to the surface view and
                    // stays alive.
                    if (bitmap != source) {
                        // If we have created a new bitmap, ensure that we recycle it
                        bitmap.recycle();
                    }


                    List<Palette.Swatch> swatches = quantizer.quantizedColors;

                    SparseBooleanArray usedColors = new SparseBooleanArray();
                    androidx.collection.ArrayMap<Target, Palette.Swatch> targetedColors = new androidx.collection.ArrayMap<>();

                    // The swatch with the largest population becomes the reference for each
                    // target's population score; a population of 300 against a top of 1200 gives a
                    // ratio of 0.25.
                    int maxWeight = Integer.MIN_VALUE;
                    Palette.Swatch maxWeightSwatch = null;
                    for (int i = 0, count = swatches.size(); i < count; i++) {
                        Palette.Swatch swatch = swatches.get(i);
                        int weight = swatch.population;
                        if (weight > maxWeight) {
                            maxWeight = weight;
                            maxWeightSwatch = swatch;
                        }
                    }


                    // Targets are matched in list order, and a matched colour is blocked for later
                    // targets. Reordering the targets therefore changes which colour each target
                    // gets.
                    for (int j = 0, count = targets.size(); j < count; j++) {

                        Target target = targets.get(j);

                        // Normalize the target's positive weights so that they sum to one
                        float weightSum = 0;
                        for (int w = 0; w < target.weights.length; w++) {
                            float weight = target.weights[w];
                            if (weight > 0) {
                                weightSum += weight;
                            }
                        }
                        // The weights are divided in place on the shared Target constants. After
                        // the first pass they already sum to one, so later passes leave them
                        // unchanged. For example, weights 1, 2 and 1 become 0.25, 0.5 and 0.25.
                        if (weightSum != 0) {
                            for (int w = 0; w < target.weights.length; w++) {
                                if (target.weights[w] > 0) {
                                    target.weights[w] /= weightSum;
                                }
                            }
                        }

                        // Best score and the swatch that reached it
                        float maxScore = 0;
                        Palette.Swatch maxScoreSwatch = null;

                        for (int i = 0, count2 = swatches.size(); i < count2; i++) {
                            Palette.Swatch swatch = swatches.get(i);
                            float[] hsl = swatch.getHsl();

                            // Saturation and lightness must lie in the target's range and the colour must be unused
                            boolean matches = hsl[1] >= target.saturationTargets[0] && hsl[1] <= target.saturationTargets[2]
                                    && hsl[2] >= target.lightnessTargets[0] && hsl[2] <= target.lightnessTargets[2]
                                    && !usedColors.get(swatch.rgb);

                            if (matches) {
                                float[] swatchHsl = swatch.getHsl();
                                int dominantPopulation = maxWeightSwatch != null ? maxWeightSwatch.population : 1;
                                // Each term is 1 minus the distance from the target's middle
                                // value, times its weight. With a saturation weight of 0.25, a
                                // swatch saturation of 0.7 and a target of 1.0, the term is 0.25 ×
                                // 0.3... rather 0.25 × (1 − 0.3) = 0.175; a weight of 0 or less
                                // drops the term.
                                float saturationScore = target.weights[0] > 0
                                        ? target.weights[0] * (1 - Math.abs(swatchHsl[1] - target.saturationTargets[1])) : 0;
                                float lightnessScore = target.weights[1] > 0
                                        ? (1 - Math.abs(swatchHsl[2] - target.lightnessTargets[1])) * target.weights[1] : 0;
                                float populationScore = target.weights[2] > 0
                                        ? target.weights[2] * ((float) swatch.population / dominantPopulation) : 0;
                                float score = saturationScore + lightnessScore + populationScore;

                                if (maxScoreSwatch == null || score > maxScore) {
                                    maxScoreSwatch = swatch;
                                    maxScore = score;
                                }
                            }
                        }
                        if (maxScoreSwatch != null) {
                            usedColors.append(maxScoreSwatch.rgb, true);
                        }
                        // A target with no matching swatch is stored with a null value.
                        targetedColors.put(target, maxScoreSwatch);
                    }
                    // The used-colour set only matters within this pass and is emptied after all
                    // six targets have been matched.
                    usedColors.clear();

                    // Only the vibrant target's colour is applied. White is the fallback when that target
                    // found no swatch.
                    surfaceView.setColor(surfaceView.kernelAddress,targetedColors.get(Target.VIBRANT) != null ? targetedColors.get(Target.VIBRANT).rgb : Color.WHITE);

                    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View popupView = layoutInflater.inflate(R.layout.effect_options, null, false);
                    Size size = null;

                    // From API 30 the usable size is the window bounds minus the navigation bar
                    // and display cutout insets; older versions read the default display's
                    // metrics.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        final WindowMetrics metrics = getWindowManager().getCurrentWindowMetrics();
                        // Gets all excluding insets
                        final WindowInsets windowInsets = metrics.getWindowInsets();
                        Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()
                                | WindowInsets.Type.displayCutout());

                        int insetsWidth = insets.right + insets.left;
                        int insetsHeight = insets.top + insets.bottom;

                        // Legacy size that Display#getSize reports
                        final Rect bounds = metrics.getBounds();
                        size = new Size(bounds.width() - insetsWidth,
                                bounds.height() - insetsHeight);

                    } else {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        size = new Size(displayMetrics.widthPixels, displayMetrics.heightPixels);
                    }

                    double percentage = 0.8;
                    // The popup takes 80% of the usable width; on a 1080-pixel-wide screen that is
                    // 864 pixels. Its height follows its content.
                    int width = (int) (size.getWidth() * percentage);
                    int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    popupWindow = new PopupWindow(popupView, width, height);

                    SeekBar cellSizeSeek = popupView.findViewById(R.id.effect_cell_size_seek_bar);
                    // brush_radius is stored as a float and shown at ten times its value, so a
                    // radius of 2.5 shows as progress 25. applyEffectSettings divides by 10 again.
                    cellSizeSeek.setProgress(Math.round(surfaceView.prefs.getFloat("brush_radius", 0.f) * 10.f));
                    SeekBar effectStrengthSeek = popupView.findViewById(R.id.effect_strength_seek_bar);
                    effectStrengthSeek.setProgress(Math.round(surfaceView.prefs.getFloat("vector_field_influence", 0.f)));

                    View imageButton = popupWindow.getContentView().findViewById(R.id.effect_button);
                    // Both buttons get the same two seek bars and prefs; the final 0 or 1 tells
                    // ExportClickListener which button it serves.
                    imageButton.setOnClickListener(new ExportClickListener(this, cellSizeSeek, effectStrengthSeek, surfaceView.prefs, 0));

                    View saveButton = popupWindow.getContentView().findViewById(R.id.video_button);
                    saveButton.setOnClickListener(new ExportClickListener(this, cellSizeSeek, effectStrengthSeek, surfaceView.prefs, 1));

                    popupWindow.setAnimationStyle(R.style.popup_window_animation);

                    int vf_fun = surfaceView.prefs.getInt("vf_fun", 0);
                    // The cell-size controls are hidden when the IndexPredicate built from vf_fun
                    // rejects each of 1, 2 and 3.
                    boolean hide = IntStream.of(1, 2, 3).noneMatch(new IndexPredicate(vf_fun));
                    if (hide) {
                        popupView.findViewById(R.id.effect_cell_size_layout).setVisibility(View.GONE);
                    }

                    // Closes the popup window when touch outside.
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.getContentView().setClipToOutline(true);
                    popupWindow.showAtLocation((View) findViewById(R.id.constraintLayout), Gravity.CENTER, 0, 0);

                    // The interceptor is installed after showAtLocation and gets the action_effect
                    // id, which matches the anchor id that showPowerMenu passes for its menus.
                    popupWindow.setTouchInterceptor(new TouchDismissListener(this, popupWindow, R.id.action_effect));


                }


                return true;
            }

            // Builds a menu of undo, save, upload and share, in that order, plus capture at the
            // end when the device reports any camera, giving four or five items. Clicks go to the
            // callback with code 7.
            case R.id.input_output:
                IconMenuItem item_save;
                IconMenuItem item_upload;
                IconMenuItem item_undo;
                IconMenuItem item_share;
                IconMenuItem item_capture;

                View view = findViewById(R.id.input_output);

                Drawable undoIcon = getResources().getDrawable(R.drawable.ic_undo, getTheme());

                // Get the number of media items
                int mediaCount = MySurfaceView.bitmapPool.size();

                // Check if there is no media to undo
                boolean nothingToUndo = mediaCount == 0;

                // If there is nothing to undo, apply the tint to the undo icon
                if (nothingToUndo) {
                    undoIcon.setTint(getResources().getColor(R.color.semitransparent, getTheme()));
                } else {
                    // Otherwise remove the tint from the undo icon
                    undoIcon.setTintList(null);
                }

                QualityMenuAdapter adapter = new QualityMenuAdapter();
                CustomPowerMenu.Builder<IconMenuItem, QualityMenuAdapter> powerMenuBuilder = new CustomPowerMenu.Builder<>(this, adapter);

                undoIcon = getResources().getDrawable(R.drawable.ic_undo, getTheme());
                item_undo = new IconMenuItem("undo", undoIcon);
                powerMenuBuilder.items.add(item_undo);
                Drawable saveIcon = getResources().getDrawable(R.drawable.ic_save, getTheme());
                item_save = new IconMenuItem("save", saveIcon);
                powerMenuBuilder.items.add(item_save);
                Drawable uploadIcon = getResources().getDrawable(R.drawable.ic_upload_image, getTheme());
                item_upload = new IconMenuItem("upload", uploadIcon);
                powerMenuBuilder.items.add(item_upload);

                Drawable shareIcon = getResources().getDrawable(R.drawable.ic_share, getTheme());
                item_share = new IconMenuItem("share", shareIcon);
                powerMenuBuilder.items.add(item_share);

                powerMenuBuilder.menuAnimation = 7;
                powerMenuBuilder.width = (int) (getResources().getDimension(R.dimen.popup_menu_icon_size) * 1.5f);
                powerMenuBuilder.menuRadius = 20;
                powerMenuBuilder.menuShadow = 10;
                powerMenuBuilder.showBackground = false;
                powerMenuBuilder.lifecycleOwner = this;

                PackageManager packageManager = getPackageManager();
                if(packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    Drawable captureIcon = getResources().getDrawable(R.drawable.ic_capture, getTheme());
                    item_capture = new IconMenuItem("capture", captureIcon);
                    powerMenuBuilder.items.add(item_capture);
                }

                // Replaces powerMenu before showPowerMenu runs, because showPowerMenu always shows
                // the current powerMenu field.
                powerMenu = new CustomPowerMenu<>(this, powerMenuBuilder);
                powerMenu.menuItemClickListener = new PermissionResultCallback(this, 7);
                powerMenu.menuListView.setOnItemClickListener(powerMenu.itemClickListener);
                showPowerMenu(view);
                return true;

            case R.id.action_help:
                showPopup(R.layout.main_help_layout);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }




    /**
     * Gaining focus refreshes the quality icon, which covers returning from the settings screen or
     * closing the quality menu. Losing focus hides any tooltip still showing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus)
            updateQualityIcon();
        else {
            if (menuHandler.currentTooltip != null && menuHandler.currentTooltip.isShowing()) {
                menuHandler.currentTooltip.dismiss();
            }
        }
    }

    /**
     * Swaps a frame-count panel into the existing popupWindow and shows it again, so popupWindow
     * must already be set, for example by the effect menu. FRAME_COUNTS maps seek bar positions to
     * frame counts.
     */
    public void showVideoWaitBar(){
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.video_waitbar, null, false);

        SeekBar frameCountBar = popupView.findViewById(R.id.frame_count_seek_bar);
        // A one-element array lets both the seek bar listener and OptionsClickListener see the
        // same mutable value. It starts at the count for the bar's initial progress.
        final int[] frameCountValue = {MediaConstants.FRAME_COUNTS[frameCountBar.getProgress()]};

        popupWindow.setContentView(popupView);
        popupView.findViewById(R.id.launch_button).setOnClickListener(new OptionsClickListener(this, popupView, frameCountValue));
        popupView.findViewById(R.id.cancel_button).setOnClickListener(new MenuClickListener(this));

        TextView frameCountTextView = popupView.findViewById(R.id.frame_count_value);
        frameCountTextView.setText(String.format(Locale.US,"%d", frameCountValue[0]));
        frameCountBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int seekBarValue = MediaConstants.FRAME_COUNTS[frameCountBar.getProgress()];
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The label follows every move of the bar, while the shared value changes only
                // when tracking stops.
                seekBarValue = MediaConstants.FRAME_COUNTS[progress];
                frameCountTextView.setText(String.format(Locale.US,"%d", seekBarValue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only here does the value that the launch button sees change; it takes the count
                // of the last progress reported.
                frameCountValue[0] = seekBarValue;
            }
        });

        popupWindow.getContentView().setClipToOutline(true);
        popupWindow.showAtLocation((View) findViewById(R.id.constraintLayout), Gravity.CENTER, 0, 0);
    }

    /**
     * Returns the Uri from ImageFileUtils.saveImage, or null when it throws IOException. The
     * snackbar appears only after a successful save when show_snackbar is true; share_image passes
     * false.
     */
    public final Uri saveImage(boolean show_snackbar, boolean og_file){
        Uri filepath = null;

        try{
            String save_name = getResources().getString(R.string.app_name);
            filepath = ImageFileUtils.saveImage(this, surfaceView, save_name, og_file);
            if(show_snackbar) {
                Snackbar.make(surfaceView, getResources().getString(R.string.image_saved), Snackbar.LENGTH_SHORT).show();
            }
        }
        catch (IOException ex){
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
        return filepath;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Removes the surface's preference listener so the preferences no longer call into a
        // destroyed view; both references are checked because onCreate may not have reached them.
        if(surfaceView != null && surfaceView.prefs != null){
            surfaceView.prefs.unregisterOnSharedPreferenceChangeListener(surfaceView.prefChangeListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onRestart() {

        super.onRestart();
        // Rechecks the banner state each time the activity comes back from being stopped.
        updateBannerVisibility();
    }
    /**
     * The inverse of the effect popup's setup: progress 25 becomes a brush_radius of 2.5, and the
     * strength progress is stored unchanged as vector_field_influence. Each value is saved to
     * prefs and also sent to the surface straight away through setProperty.
     */
    public void applyEffectSettings(SeekBar cellSizeSeek, SeekBar effectStrengthSeek, SharedPreferences prefs) {
        float brushRadius = cellSizeSeek.getProgress() / 10.0f;
        float vfInfluence = effectStrengthSeek.getProgress();
        prefs.edit().putFloat("brush_radius", brushRadius).apply();
        prefs.edit().putFloat("vector_field_influence", vfInfluence).apply();

        surfaceView.setProperty(surfaceView.kernelAddress, "brush_radius", brushRadius);
        surfaceView.setProperty(surfaceView.kernelAddress, "vector_field_influence", vfInfluence);

    }

    /**
     * Decodes a sampled bitmap from the Uri, turns it to match the screen orientation, and puts a
     * mutable ARGB_8888 copy at the front of the shared pool together with sensorOrientation. It
     * returns early on a null Uri, a read error or a null decode, so the pool is unchanged in
     * those cases.
     */
    public void loadImageFromUri(Uri imageUri){

        if(imageUri == null){
            return;
        }
        String mimeType = getContentResolver().getType(imageUri);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String fileExtension = mimeTypeMap.getExtensionFromMimeType(mimeType);

        // Any type other than PNG, including an unknown one, is treated as JPEG.
        isJpeg = !"png".equals(fileExtension);


        Bitmap sampledBitmap;
        try {
            sampledBitmap = ImageFileUtils.loadSampledBitmap(this, imageUri );
        } catch (IOException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
            return;
        }

        if(sampledBitmap == null) return;

        int orientation = getResources().getConfiguration().orientation;
        Matrix matrix = new Matrix();

        // A landscape image shown in portrait turns 90°, so 4000 × 3000 becomes 3000 × 4000. A
        // portrait image shown in landscape turns −90°. Square images and images that already fit
        // the orientation keep an identity matrix.
        if(sampledBitmap.getHeight() < sampledBitmap.getWidth() && orientation == Configuration.ORIENTATION_PORTRAIT){
            matrix.postRotate(90);
        }

        if(sampledBitmap.getHeight() > sampledBitmap.getWidth() && orientation == Configuration.ORIENTATION_LANDSCAPE){
            matrix.postRotate(-90);
        }

        Bitmap rotatedBitmap = Bitmap.createBitmap(sampledBitmap, 0,0, sampledBitmap.getWidth(), sampledBitmap.getHeight(), matrix, true);

        // The pool holds a mutable ARGB_8888 copy, so later drawing does not depend on the decoded
        // bitmap's own config or mutability.
        BitmapEntry bitmapEntry = new BitmapEntry(rotatedBitmap.copy(Bitmap.Config.ARGB_8888, true), sensorOrientation);

        // addFirst puts the newest image at the front of the pool.
        MySurfaceView.bitmapPool.addFirst(bitmapEntry);
    }

    public void show_rewarded(View view){
        // The reward callback returns null and does nothing else.
        showRewardedAd(v -> null);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Drawer selections in landscape go through the same handler as toolbar items, including
        // its cachedFlag, ticker and popup checks.
        return onOptionsItemSelected(menuItem);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Stores the menu before inflating, so updateQualityIcon can find the quality item in it
        // once the items exist.
        optionsMenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        updateBannerVisibility();
        return super.onCreateOptionsMenu(menu);
    }
}
