/*
 * Displays a list of files as RecyclerView cards, each with a Glide-loaded image and a play icon
 * for paths containing ".mp4". The holder caches its three views once at creation.
 * onBindViewHolder then refills a recycled holder from the file at that position and attaches a
 * MediaActionListener built from this adapter and the file. The constructor's list drives both the
 * item count and binding.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torlera.whatswebforwa.whatsweb.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.media.MediaActionListener;

import java.io.File;
import java.util.ArrayList;

public final class VideoGridAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<File> files;

    public static final class VideoGridViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView playIcon;
        public ImageView thumbnail;

        /**
         * Fails at once with an exception if the inflated layout lacks item_image, playicon or
         * card_item, instead of failing during binding.
         */
        public VideoGridViewHolder(View itemView) {
            super(itemView);

            View thumbnailView = itemView.findViewById(R.id.item_image);
            Intrinsics.checkNotNullExpressionValue(thumbnailView, "itemView.findViewById(R.id.item_image)");
            this.thumbnail = (ImageView) thumbnailView;
            View playIconView = itemView.findViewById(R.id.playicon);
            Intrinsics.checkNotNullExpressionValue(playIconView, "itemView.findViewById(R.id.playicon)");
            this.playIcon = (ImageView) playIconView;
            View cardView = itemView.findViewById(R.id.card_item);
            Intrinsics.checkNotNullExpressionValue(cardView, "itemView.findViewById(R.id.card_item)");
            this.card = (CardView) cardView;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Passing false lets the parent supply layout params without attaching the view;
        // RecyclerView attaches it itself.
        View layout = LayoutInflater.from(context).inflate(R.layout.image_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(layout, "layout");
        return new VideoGridViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        final VideoGridViewHolder gridHolder = (VideoGridViewHolder) holder;
        // This is a case-sensitive substring test on the absolute path. For example,
        // "/sdcard/a/clip.mp4" gives true, while "/sdcard/a/clip.MP4" and "/sdcard/a/photo.jpg"
        // give false.
        boolean isVideo = StringsKt.contains(files.get(position).getAbsoluteFile().getAbsolutePath().toString(), ".mp4", false);
        int visibility = View.VISIBLE;
        // Only video files show the play icon.
        if (isVideo) {
            gridHolder.playIcon.setVisibility(visibility);
        } else {
            // Both branches set the visibility because a recycled holder may still show the icon
            // from an earlier video; INVISIBLE keeps its layout space.
            gridHolder.playIcon.setVisibility(View.INVISIBLE);
        }
        File file = files.get(position);
        Intrinsics.checkNotNullExpressionValue(file, "data[position]");
        File currentFile = file;
        Context context = gridHolder.thumbnail.getContext();
        String path = currentFile.getAbsoluteFile().getAbsolutePath();
        // Glide takes its lifecycle from the thumbnail view's context, not from the adapter's
        // context field.
        RequestBuilder request = Glide.with(context).load(path);
        ImageView imageView = gridHolder.thumbnail;
        request.into(imageView);
        // The listener is replaced on every bind, so a recycled card's click refers to the file
        // now bound.
        gridHolder.card.setOnClickListener(new MediaActionListener(this, currentFile));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Only data is null-checked. The list is stored rather than copied, so later changes show here
     * once RecyclerView is notified.
     */
    public VideoGridAdapter(ArrayList<File> data, Context context) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.context = context;
        this.files = data;
    }
}
