package com.torlera.whatswebforwa.whatsweb;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.listeners.ImageActionListener;
import app.media.MediaActionListener;

import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Shows one image whose location arrives as the "data" string extra, with four action buttons.
 */
public final class ImageViewr extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewr);
        String imagePath = getIntent().getStringExtra("data");
        ImageView imageView = (ImageView) findViewById(R.id.imgview_imgvievract);
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
        // Share and repost get the file's content URI and are told apart by 0 and 1. Set-as gets
        // the ImageView and save gets the raw string, so the two MediaActionListener overloads are
        // chosen by argument type.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imagePath));
        ((FloatingActionButton) findViewById(R.id.share_btn)).setOnClickListener(new ImageActionListener(uri, this, 0));
        ((FloatingActionButton) findViewById(R.id.repost_btn)).setOnClickListener(new ImageActionListener(uri, this, 1));
        ((FloatingActionButton) findViewById(R.id.setAs_btn)).setOnClickListener(new MediaActionListener(this, imageView));
        ((FloatingActionButton) findViewById(R.id.save_btn)).setOnClickListener(new MediaActionListener(this, imagePath));
    }
}
