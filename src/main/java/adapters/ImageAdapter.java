/*
 * Shows media files as cards, each with the file loaded through Glide from its absolute path and a
 * play icon for paths that contain ".mp4". onCreateViewHolder inflates image_item, and
 * ImageViewHolder looks up its three views once. onBindViewHolder fills them for the file at a
 * position and sends card taps to a MediaActionListener built with this adapter and the file. The
 * list is the caller's, kept by reference.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torlera.whatswebforwa.whatsweb.R;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;

public final class ImageAdapter extends RecyclerView.Adapter {

        public ArrayList<File> files;

        public Context context;

        public ImageAdapter(ArrayList<File> data ,Context context) {
            this.context = context;
            this.files = data;
        }

        @Override
        public int getItemCount() {
            return files.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;

            // The play icon is only shown for video files
            String filePath = files.get(position).getAbsoluteFile().getAbsolutePath().toString();
            // Both strings are inverted relative to VideoStatusAdapter and cancel out: when contains
            // returns true, the icon is visible there too.
            String iconHidden = StringsKt.contains(filePath , ".mp4" , false) ? "false" : "true";
            ImageView playIcon = imageHolder.playIcon;
            // The contains test is a case-sensitive substring match over the whole path, so
            // "/x/clip.mp4" shows the icon while "/x/clip.MP4" and "/x/photo.jpg" do not. == works
            // because both sides are the same interned literal, and INVISIBLE keeps the icon's
            // layout space.
            playIcon.setVisibility(iconHidden=="true"?View.INVISIBLE:View.VISIBLE);

            File file = this.files.get(position);
            RequestManager requestManager = Glide.with(imageHolder.thumbnail.getContext());
            String path = file.getAbsoluteFile().getAbsolutePath();
            // Glide ties the load to the thumbnail's context and replaces any earlier request into
            // this recycled view.
            requestManager.load(path).into(imageHolder.thumbnail);

            imageHolder.card.setOnClickListener(new MediaActionListener(this,file));

        }




        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            // attachToRoot is false because RecyclerView adds the row itself.
            View layout = inflater.inflate(R.layout.image_item ,parent , false);
            return new ImageViewHolder(layout);
        }

        public static final class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public ImageView playIcon;
            public CardView card;

            /**
             * image_item must provide item_image, playicon and card_item with these types. The
             * braces only scope each lookup variable.
             */
            public ImageViewHolder(View view) {
                super(view);

                {
                    View imageView = view.findViewById(R.id.item_image);
                    this.thumbnail = (android.widget.ImageView)imageView;
                }

                {
                    View iconView = view.findViewById(R.id.playicon);
                    this.playIcon = (android.widget.ImageView)iconView;
                }

                {
                    View cardView = view.findViewById(R.id.card_item);
                    this.card = (CardView)cardView;
                }
            }
        }

    }
