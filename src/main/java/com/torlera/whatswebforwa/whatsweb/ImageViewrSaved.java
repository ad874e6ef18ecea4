package com.torlera.whatswebforwa.whatsweb;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.listeners.SavedImageOptionsListener;
import app.listeners.SavedImageActionListener;

import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Shows one saved image whose location arrives as the "data" string extra, with four action
 * buttons.
 */
public final class ImageViewrSaved extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewr_saved);
        String imagePath = getIntent().getStringExtra("data");
        ImageView imageView = (ImageView) findViewById(R.id.imgview_imgvievract2);
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
        // Share and repost get the file's content URI and are told apart by 0 and 1. Set-as and
        // delete both use SavedImageOptionsListener and differ only by argument order: the string first
        // for set-as, the activity first for delete.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imagePath));
        ((FloatingActionButton) findViewById(R.id.share_btn)).setOnClickListener(new SavedImageActionListener(uri, this, 0));
        ((FloatingActionButton) findViewById(R.id.repost_btn)).setOnClickListener(new SavedImageActionListener(uri, this, 1));
        ((FloatingActionButton) findViewById(R.id.setAs_btn)).setOnClickListener(new SavedImageOptionsListener(imagePath, this));
        ((FloatingActionButton) findViewById(R.id.del_btn)).setOnClickListener(new SavedImageOptionsListener(this, imagePath));
    }
}
