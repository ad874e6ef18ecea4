/*
 * Plays a video from a file path passed in the "data" extra, with a standard MediaController
 * attached, and wires the share, repost and save buttons. Share and repost both go through
 * VideoActionListener, told apart by codes 0 and 1, while save is handled by MediaActionListener.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import listeners.VideoActionListener;

import app.media.MediaActionListener;

import com.github.clans.fab.FloatingActionButton;

import java.io.File;

public final class VideoPlay extends AppCompatActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_play);
        // The same string serves as a VideoView path, a file for the share and repost content URI,
        // and a raw path for saving.
        String videoPath = this.getIntent().getStringExtra("data");

        VideoView videoView = this.findViewById(R.id.RsVideoView);
        videoView.setVideoPath(videoPath);
        videoView.setMediaController(new MediaController(this));
        videoView.start();

        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared in the manifest. A missing extra makes new File(null) throw, and a file outside
        // the provider's paths makes getUriForFile throw IllegalArgumentException.
        Uri videoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(videoPath));


        FloatingActionButton shareButton = findViewById(R.id.share_btn);
        FloatingActionButton repostButton = findViewById(R.id.repost_btn);
        FloatingActionButton saveButton = findViewById(R.id.save_btn);

        shareButton.setOnClickListener(new VideoActionListener(videoUri,this,0));
        repostButton.setOnClickListener(new VideoActionListener(videoUri,this,1));
        saveButton.setOnClickListener(new MediaActionListener(videoPath,this));


    }
}
