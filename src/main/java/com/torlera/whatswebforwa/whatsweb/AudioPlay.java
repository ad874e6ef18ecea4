/*
 * Plays one audio file, whose path arrives as the string extra "data", in a looping MediaPlayer
 * and wires the screen's playback controls to it. onCreate builds the player, reads its length and
 * sizes the seek bar to that length in milliseconds. It then starts a background thread whose task
 * sends positions to PositionHandler, which updates the seek bar and the elapsed and remaining
 * time labels. The player, the duration field and the seek bar are shared by the seek listener,
 * the handler and onDestroy, which ends the thread before it releases the player.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.AudioControlListener;
import app.listeners.AudioOptionsListener;
import app.listeners.ScrollOffsetTask;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class AudioPlay extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;
    /**
     * Length of the loaded media in milliseconds and the base for the remaining-time label; it
     * stays 0 if the try block throws IllegalStateException before the duration is read.
     */
    public int duration;
    public MediaPlayer mediaPlayer;
    /**
     * Posts the playback position to the seek bar; onDestroy stops it before releasing the player.
     */
    public Thread positionThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_play);
        Intent intent = getIntent();
        // The path sits in an ObjectRef so both AudioOptionsListener instances receive the same
        // holder.
        ObjectRef<String> filePath = new ObjectRef<>();
        filePath.element = intent.getStringExtra("data");
        Uri uri = Uri.parse(filePath.element);
        try {
            // MediaPlayer.create returns null when the media cannot be prepared. The screen then
            // says so and closes, as it has nothing to play.
            MediaPlayer player = MediaPlayer.create(this, Uri.parse(uri.toString()));
            if (player == null) {
                Toast.makeText(this, "Sorry we can't play this file.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            mediaPlayer = player;
            // With looping on, playback starts again from the beginning instead of stopping at the
            // end.
            mediaPlayer.setLooping(true);
            MediaPlayer volumePlayer = mediaPlayer;
            // mediaPlayer was just given a non-null player, so this branch is not taken.
            if (volumePlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mp");
                throw null;
            }
            // Sets half volume on both the left and the right channel.
            volumePlayer.setVolume(0.5f, 0.5f);
            MediaPlayer durationPlayer = mediaPlayer;
            if (durationPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mp");
                throw null;
            }
            // getDuration gives milliseconds, and the seek bar max is set to this value below, so
            // one step of progress is one millisecond and a progress value can go straight to
            // seekTo.
            duration = durationPlayer.getDuration();
        } catch (IllegalStateException unused) {
        }
        ((Button) findViewById(R.id.play)).setOnClickListener(new AudioControlListener(this, 0));
        ((SeekBar) findViewById(R.id.seekBar)).setMax(duration);
        ((SeekBar) findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. The handler's own setProgress calls also reach this
                // callback with fromUser false, so they don't move the player.
                if (fromUser) {
                    MediaPlayer player = mediaPlayer;
                    if (player != null) {
                        player.seekTo(progress);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mp");
                        throw null;
                    }
                }
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The handler is built on the main thread inside onCreate, so with the no-argument Handler
        // constructor its messages run on the main looper, where views may be changed.
        PositionHandler handler = new PositionHandler();
        positionThread = new Thread(new ScrollOffsetTask(this, handler));
        // The thread starts only after the seek bar range and listener are set. onDestroy
        // interrupts it and joins it.
        positionThread.start();
        ((SeekBar) findViewById(R.id.seekBar)).setOnClickListener(new AudioControlListener(this, 1));
        ((Button) findViewById(R.id.back)).setOnClickListener(new AudioControlListener(this, 2));
        ((Button) findViewById(R.id.forward)).setOnClickListener(new AudioControlListener(this, 3));
        ((Button) findViewById(R.id.delete)).setOnClickListener(new AudioOptionsListener(this, filePath));
        ((Button) findViewById(R.id.share)).setOnClickListener(new AudioOptionsListener(filePath, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The looping player is stopped and released when the screen goes away, after the
        // position thread has ended, so that thread never reads a released player. A file that
        // could not be played closed the screen with no player.
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            positionThread.interrupt();
            try {
                // join blocks until the thread's task returns, so the pause and release below wait
                // for the task to end after the interrupt.
                positionThread.join();
            } catch (InterruptedException e) {
                // Catching InterruptedException clears the interrupt flag, so it is set again for
                // the caller.
                Thread.currentThread().interrupt();
            }
            player.pause();
            player.release();
        }
    }

    public final class PositionHandler extends Handler {
        @Override // android.os.Handler
        @SuppressLint({"SetTextI18n"})
        public void handleMessage(Message message) {
            Intrinsics.checkNotNullParameter(message, "msg");
            // The position in milliseconds arrives in the message's what field, not in an object
            // payload.
            int position = message.what;
            ((SeekBar) AudioPlay.this.findViewById(R.id.seekBar)).setProgress(position);
            String elapsed = AudioPlay.this.formatTime(position);
            ((TextView) AudioPlay.this.findViewById(R.id.startTime)).setText(String.valueOf(elapsed));
            // Example: a duration of 180000 and a position of 60000 give formatTime(120000), which
            // is shown as "-2:00".
            String remaining = AudioPlay.this.formatTime(AudioPlay.this.duration - position);
            ((TextView) AudioPlay.this.findViewById(R.id.RemaingTime)).setText(Intrinsics.stringPlus("-", remaining));
        }
    }

    /**
     * Turns milliseconds into minutes:seconds, with the seconds padded to two digits and the
     * minutes unpadded. Integer division drops the leftover milliseconds. Example: 125000 gives
     * 125 seconds, which is 2 minutes and 5 seconds, so "2:" then "0" then "5" makes "2:05". 999
     * gives "0:00".
     */
    public final String formatTime(int millis) {
        int totalSeconds = millis / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String text = minutes + ":";
        if (seconds < 10) {
            text = Intrinsics.stringPlus(text, "0");
        }
        return Intrinsics.stringPlus(text, Integer.valueOf(seconds));
    }
}
