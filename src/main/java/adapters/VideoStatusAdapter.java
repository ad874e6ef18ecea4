/*
 * Shows media files as round CircleImageView thumbnails loaded by Glide from each file's path,
 * with a play icon over paths that contain ".mp4". onCreateViewHolder inflates item_statuses, and
 * VideoViewHolder finds the thumbnail and icon once. onBindViewHolder fills them for one file and
 * makes the whole row clickable through a MediaActionListener built from the file and this
 * adapter. The list is the caller's, kept by reference.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torlera.whatswebforwa.whatsweb.R;
import kotlin.text.StringsKt;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

public final class VideoStatusAdapter extends RecyclerView.Adapter
    {

        public ArrayList<File> files;
        public final String videoExtension = ".mp4";
        public Context context;

        public VideoStatusAdapter(ArrayList<File> data,  Context context) {
            this.files = data;
            this.context = context;
        }


        public static final class VideoViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView thumbnail;
            public ImageView playIcon;


            /**
             * item_statuses must provide item_imageS as a CircleImageView and playiconstatus as an
             * ImageView, or the casts throw ClassCastException.
             */
            public VideoViewHolder(View view) {
                super(view);

                {
                    View imageView = view.findViewById(R.id.item_imageS);
                    this.thumbnail = (CircleImageView) imageView;
                }

                {
                    View iconView = view.findViewById(R.id.playiconstatus);
                    this.playIcon = (ImageView) iconView;
                }
            }
        }


        @Override
        public int getItemCount() {
            return this.files.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoStatusAdapter.VideoViewHolder videoHolder = (VideoViewHolder) holder;

            // The play icon is only shown for video files
            String filePath = files.get(position).getAbsoluteFile().getAbsolutePath().toString();
            String iconShown = StringsKt.contains(filePath , ".mp4" , false) ? "true" : "false";
            ImageView playIcon = videoHolder.playIcon;
            // This uses the same case-sensitive substring test as ImageAdapter: "a.mp4" gives
            // VISIBLE, while "a.MP4" or "a.jpg" give INVISIBLE, which keeps the icon's space.
            playIcon.setVisibility(iconShown=="true"?View.VISIBLE:View.INVISIBLE);

            File file = this.files.get(position);
            RequestManager requestManager = Glide.with(videoHolder.thumbnail.getContext());
            String path = file.getAbsoluteFile().getAbsolutePath();
            // CircleImageView is an ImageView subclass, so this cast only widens the type to match
            // Glide's into(ImageView).
            requestManager.load(path).into((ImageView)videoHolder.thumbnail);

            // The listener is set on itemView rather than a card, and it uses the constructor that
            // takes the file first, unlike the other adapters here.
            holder.itemView.setOnClickListener(new MediaActionListener(file , this));

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View layout = inflater.inflate(R.layout.item_statuses,parent , false);
            return new VideoViewHolder(layout);

        }

    }
