/*
 * Plays one video whose path arrives in the "images" intent extra, the same key the image viewer
 * reads. It plays in a VideoView with a standard MediaController, starting as soon as the screen
 * is created. The share and repost buttons get a VideoActionListener with that path and the codes
 * 0 and 1. The save button gets a MediaActionListener built from the path rather than from a view.
 */
package com.torlera.whatswebforwa.whatsweb.Acts;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.media.MediaActionListener;
import app.media.VideoActionListener;

import com.github.clans.fab.FloatingActionButton;
import com.torlera.whatswebforwa.whatsweb.R;


public final class VidoeAct11 extends AppCompatActivity {
    public static final int defaultCode = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_vidoe_act11);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarVid);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // A second lookup of the bar installed above; each call is null-checked on its own.
        ActionBar homeActionBar = getSupportActionBar();
        if (homeActionBar != null) {
            homeActionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setBackgroundColor(Color.parseColor("#035B42"));

        String videoPath = getIntent().getStringExtra("images");
        final VideoView videoView = (VideoView) findViewById(R.id.RsVideoView);
        videoView.setVideoPath(videoPath);

        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        // Called right after the path is set, so playback begins without the user pressing play on
        // the controller.
        videoView.start();

        FloatingActionButton shareButton = findViewById(R.id.share_btn);
        shareButton.setOnClickListener(new VideoActionListener(this, videoPath, 0));

        FloatingActionButton repostButton = findViewById(R.id.repost_btn);
        repostButton.setOnClickListener(new VideoActionListener(this, videoPath, 1));

        FloatingActionButton saveButton = findViewById(R.id.save_btn);
        saveButton.setOnClickListener(new MediaActionListener(this, videoPath));
    }
}
