/*
 * Plays the video whose URI arrives as the intent data in a VideoView, with a prepared listener
 * and a touch listener attached, and then loads a banner ad.
 */
package com.example.myapplication;

import app.billing.AdsBaseActivity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.magicart.watereffect.R;

import app.effects.LoopingPlayerListener;
import app.effects.VideoTouchListener;

public class VideoPlay extends AdsBaseActivity {

    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The returned preferences object is not kept.
        getSharedPreferences("water_paint_pref", MODE_PRIVATE);

        setContentView(R.layout.activity_video_play);

        videoView = findViewById(R.id.videoView);
        Uri videoUri = getIntent().getData();
        // Without data the view stays empty, but the banner is still loaded.
        if (videoUri != null) {
            videoView.setVideoURI(videoUri);
            videoView.requestFocus();
            videoView.start();
            videoView.setOnPreparedListener(LoopingPlayerListener.instance);
            videoView.setOnTouchListener(new VideoTouchListener(this));
        }

        loadBannerAd();
    }
}
