/*
 * Shows audio files as RecyclerView cards, each with the same audio icon and a size caption.
 * onCreateViewHolder inflates item_audio, and AudioViewHolder looks up its views once.
 * onBindViewHolder then fills a holder for the file at a position and sends card taps to a
 * MediaActionListener built from this adapter and that file.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torlera.whatswebforwa.whatsweb.R;
import kotlin.math.MathKt;

import java.io.File;
import java.util.ArrayList;

public final class AudioAdapter extends RecyclerView.Adapter {

        public Context context;
        /**
         * Kept by reference, not copied, so changes the caller makes to its list show up once the
         * adapter is notified.
         */
        public ArrayList<File> files;


        public AudioAdapter(ArrayList<File> data ,Context context) {
            this.context = context;
            files = data;
        }

        @Override
        public int getItemCount() {
            return files.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder builds only AudioViewHolder, whatever the
            // viewType.
            AudioAdapter.AudioViewHolder audioHolder = (AudioViewHolder) holder;
            File file = files.get(position);


            // Decimal kilobytes, rounded half up: 1,500 bytes gives 1.5 and "2 KB", and 499 bytes
            // gives "0 KB". A missing file has a length() of 0, so it also shows "0 KB".
            String size = MathKt.roundToInt((double)file.getAbsoluteFile().length() / 1000.0) +" " + "KB";
            audioHolder.sizeText.setText("Size: "+size);
            RequestManager requestManager = Glide.with(audioHolder.thumbnail.getContext());
            Integer audioIcon = Integer.valueOf(R.drawable.audio);
            // into() on a recycled ImageView replaces any earlier request for that view, so a
            // reused row does not keep a previous load.
            requestManager.load(audioIcon)
                    .into(audioHolder.thumbnail);
            audioHolder.card.setOnClickListener(new MediaActionListener(this , file));

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With attachToRoot false the parent only supplies layout params, and RecyclerView
            // adds the view itself.
            View layout = LayoutInflater.from(this.context).inflate(R.layout.item_audio, parent ,false);
            return new AudioAdapter.AudioViewHolder(layout);
        }


        public static final class AudioViewHolder extends RecyclerView.ViewHolder {
            public CardView card ;
            public android.widget.ImageView thumbnail ;
            public TextView sizeText ;

            /**
             * item_audio must contain these IDs with these view types, or the casts throw
             * ClassCastException.
             */
            public AudioViewHolder(View view) {
                super(view);
                View child = view.findViewById(R.id.item_image);
                this.thumbnail = (android.widget.ImageView)child;

                child = view.findViewById(R.id.text_vsize);
                this.sizeText = (TextView)child;

                child = view.findViewById(R.id.card_item);
                this.card = (CardView)child;
            }
        }


    }
