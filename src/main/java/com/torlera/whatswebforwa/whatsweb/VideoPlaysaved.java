package com.torlera.whatswebforwa.whatsweb;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import app.listeners.ShareVideoListener;

import app.media.MediaActionListener;

import androidx.appcompat.app.AppCompatActivity;

import com.github.clans.fab.FloatingActionButton;

import java.io.File;

public final class VideoPlaysaved extends AppCompatActivity {
    public static final int ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_playsaved);
        // The "data" extra is used three ways: as the playback path, as the file whose content URI
        // the two share listeners get, and passed unparsed to the delete listener.
        String videoPath = getIntent().getStringExtra("data");
        VideoView videoView = (VideoView) findViewById(R.id.SsVideoView);
        videoView.setVideoPath(videoPath);
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.start();
        // The same path string keeps sharing and playback pointed at one file; the share listeners
        // get its content URI, not the path.
        Uri videoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(videoPath));
        ((FloatingActionButton)findViewById(R.id.share_btn)).setOnClickListener(new ShareVideoListener(videoUri, this, 0));
        ((FloatingActionButton)findViewById(R.id.repost_btn)).setOnClickListener(new ShareVideoListener(videoUri, this, 1));
        ((FloatingActionButton)findViewById(R.id.delete_btn)).setOnClickListener(new MediaActionListener(this, videoPath));
    }
}
