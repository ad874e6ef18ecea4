/*
 * Handles taps on the audio screen's controls by acting on the MediaPlayer held by the given
 * AudioPlay. Each instance is bound to one action code at construction, and onClick switches on
 * it. Seeking reads the current position and jumps 5000 ms from it. The play/pause path also swaps
 * the background of the view with id play.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;

import com.torlera.whatswebforwa.whatsweb.AudioPlay;
import com.torlera.whatswebforwa.whatsweb.R;

public final class AudioControlListener implements View.OnClickListener {
    /**
     * Supplies both the MediaPlayer that is sought, started or paused and, through findViewById,
     * the play button.
     */
    public final AudioPlay player;
    // 0: play/pause, 2: back 5 s, any other: forward 5 s
    public final int action;

    public AudioControlListener(AudioPlay audioPlay, int action) {
        this.action = action;
        this.player = audioPlay;
    }

    @Override
    public final void onClick(View view) {
        AudioPlay audioPlay;
        switch (this.action) {
            default: {
                audioPlay = this.player;
                MediaPlayer mediaPlayer = audioPlay.mediaPlayer;
                // Example: at a position of 12000 ms this seeks to 17000 ms.
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 5000);
                return;
            }
            case 2: {
                audioPlay = this.player;
                MediaPlayer mediaPlayer = audioPlay.mediaPlayer;
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 5000);
                return;
            }
            case 1: {
                audioPlay = this.player;
                MediaPlayer mediaPlayer = audioPlay.mediaPlayer;
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 5000);
                return;
            }
            // Code 0 leaves the switch with no return and reaches the toggle below.
            case 0:
        }
        audioPlay = this.player;
        MediaPlayer mediaPlayer = audioPlay.mediaPlayer;
        Button button;
        int background;
        // The button shows what the next tap will do: the play image while paused, the pause image
        // while playing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            button = (Button) audioPlay.findViewById(R.id.play);
            background = R.drawable.playbutton;
        } else {
            mediaPlayer.start();
            button = (Button) audioPlay.findViewById(R.id.play);
            background = R.drawable.pause;
        }
        button.setBackgroundResource(background);
    }
}
