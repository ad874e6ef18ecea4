/*
 * Displays one image whose path arrives in the "images" intent extra, loading it into the
 * ImageView with Glide under a toolbar that has up navigation and a fixed green background. The
 * share, repost and save buttons each get an ActionClickListener holding that same path, told
 * apart only by the codes 0, 1 and 2. The set-as button instead gets a MediaActionListener holding
 * the ImageView itself.
 */
package com.torlera.whatswebforwa.whatsweb.Acts;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.media.ActionClickListener;
import app.media.MediaActionListener;

import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.torlera.whatswebforwa.whatsweb.R;


public final class ImageViewer11Act extends AppCompatActivity {
    public static final int defaultCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer11);

        Toolbar toolbar = findViewById(R.id.toolbarVid);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // getSupportActionBar is fetched again but returns the bar installed by
        // setSupportActionBar above; each use is null-checked on its own.
        ActionBar homeActionBar = getSupportActionBar();
        if (homeActionBar != null) {
            homeActionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setBackgroundColor(Color.parseColor("#035B42"));

        String imagePath = getIntent().getStringExtra("images");

        ImageView imageView = findViewById(R.id.imgview_imgvievract);
        // The path string goes to Glide unchanged, and the same string is handed to the share,
        // repost and save listeners below.
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);

        FloatingActionButton shareButton = findViewById(R.id.share_btn);
        shareButton.setOnClickListener(new ActionClickListener(this, imagePath, 0));

        FloatingActionButton repostButton = findViewById(R.id.repost_btn);
        repostButton.setOnClickListener(new ActionClickListener(this, imagePath, 1));

        FloatingActionButton setAsButton = findViewById(R.id.setAs_btn);
        setAsButton.setOnClickListener(new MediaActionListener(this, imageView));

        FloatingActionButton saveButton = findViewById(R.id.save_btn);
        saveButton.setOnClickListener(new ActionClickListener(this, imagePath, 2));
    }
}
