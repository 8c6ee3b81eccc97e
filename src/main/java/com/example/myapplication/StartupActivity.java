/*
 * The start screen, built on AdsBaseActivity. It sets the layout, starts the logo animation
 * thread, wires the pick, capture and privacy buttons, and hides any of them the device cannot
 * use. The three launchers are fields registered during construction, before the activity starts,
 * as registerForActivityResult requires, and each hands its result to a ResultCallback2 of a
 * different kind. Capture goes through do_capture, which asks for the camera permission when it is
 * missing and otherwise creates a capture file and launches the camera.
 */
package com.example.myapplication;

import app.billing.AdsBaseActivity;
import app.compat.PermissionHelper;
import app.effects.AnimationLoadThread;
import app.effects.ResultCallback2;
import app.media.ImageFileUtils;
import app.ui.util.UpdateChecker;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.magicart.watereffect.R;

import java.io.IOException;

/**
 * Start screen: an image is picked from the gallery or captured with the camera and opened in
 * MainActivity. AdsBaseActivity runs the ad consent flow here (consentHelper).
 */
public class StartupActivity extends AdsBaseActivity {

    // ResultCallback2 kinds: 0 TakePicture, 1 camera permission, 2 GetContent (raw casts: it takes any result).
    public final ActivityResultLauncher<Uri> captureImageLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), (ActivityResultCallback) new ResultCallback2(this, 0));

    /**
     * The permission result arrives as a Boolean, and ResultCallback2 kind 1 handles it.
     */
    public final ActivityResultLauncher<String> cameraPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), (ActivityResultCallback) new ResultCallback2(this, 1));

    /**
     * GetContent takes a MIME type and returns the chosen content Uri, or null if the user backs
     * out.
     */
    public final ActivityResultLauncher<String> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), (ActivityResultCallback) new ResultCallback2(this, 2));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);

        // The logo animation is decoded off the UI thread and started once it is set.
        new AnimationLoadThread(this, this).start();

        findViewById(R.id.pick_button).setOnClickListener(v -> pickImageLauncher.launch("image/*", null));
        View captureButton = findViewById(R.id.capture_button);
        captureButton.setOnClickListener(this::do_capture);
        // Capture is offered only on devices with a camera.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            captureButton.setVisibility(View.GONE);
        }
        View privacyButton = findViewById(R.id.privacy_button);
        // The listener is attached before the visibility check, so a button that is hidden still
        // has it.
        privacyButton.setOnClickListener(this::changeConsent);
        // Paid devices run no consent flow, so there are no privacy options to change.
        if (consentHelper == null) {
            privacyButton.setVisibility(View.GONE);
        }

        // Constructed only for what its constructor does; the reference is not kept.
        new UpdateChecker(this);
    }

    // Without the camera permission it is asked for first, and a grant comes back here.
    public void do_capture(View view) {
        if (PermissionHelper.checkSelfPermission(getBaseContext(), android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                // The file's Uri is stored under "file_uri", where the capture result reads it.
                Uri uri = ImageFileUtils.createCaptureFile(this);
                // TakePicture writes the photo to uri and reports success as a Boolean to
                // ResultCallback2 kind 0.
                captureImageLauncher.launch(uri, null);
            } catch (IOException ex) {
                // A file that cannot be created is recorded to Crashlytics and printed, and the
                // camera is not launched.
                FirebaseCrashlytics.getInstance().recordException(ex);
                ex.printStackTrace();
            }
        } else {
            cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA, null);
        }
    }
}
