/*
 * Displays a list of files as RecyclerView cards, each with a Glide-loaded image and a play icon
 * for paths containing ".mp4". The holder caches its three views at creation. onBindViewHolder
 * refills a recycled holder for a position and wires the card to a MediaActionListener. That
 * listener gets a Kotlin ObjectRef holding the file's absolute path instead of the File itself.
 * The constructor takes the context first and keeps the given list as the source for count and
 * binding.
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
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;
import app.media.MediaActionListener;

import java.io.File;
import java.util.ArrayList;

public final class PathAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<File> files;

    public static final class PathViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView playIcon;
        public ImageView thumbnail;

        /**
         * Fails at once with an exception if the inflated layout lacks item_image, playicon or
         * card_item.
         */
        public PathViewHolder(View itemView) {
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

        // Passing false lets the parent supply layout params without attaching the view, which
        // RecyclerView does itself.
        View layout = LayoutInflater.from(context).inflate(R.layout.image_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(layout, "layout");
        return new PathViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        final PathViewHolder gridHolder = (PathViewHolder) holder;
        // The ".mp4" test uses the path as the File was built, which may be relative, while
        // loading and the listener use the absolute path.
        String filePath = files.get(position).toString();
        Intrinsics.checkNotNullExpressionValue(filePath, "data[position].toString()");
        int visibility = View.VISIBLE;
        // Only video files show the play icon.
        if (StringsKt.contains(filePath, ".mp4", false)) {
            gridHolder.playIcon.setVisibility(visibility);
        } else {
            // A recycled holder may still carry a visible icon from an earlier video, so the icon
            // is reset here as well.
            gridHolder.playIcon.setVisibility(View.INVISIBLE);
        }
        // Holds the path handed to the click listener.
        ObjectRef<String> pathRef = new ObjectRef<>();
        pathRef.element = files.get(position).getAbsoluteFile().getAbsolutePath();
        Context context = gridHolder.thumbnail.getContext();
        String path = pathRef.element;
        RequestBuilder request = Glide.with(context).load(path);
        ImageView imageView = gridHolder.thumbnail;
        // The full image is loaded with no reduced-size preview request first.
        request.into(imageView);
        // The listener is replaced on every bind, so a recycled card's click carries the path of
        // the file now at this position.
        gridHolder.card.setOnClickListener(new MediaActionListener(this, pathRef));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public PathAdapter(Context context, ArrayList<File> data) {
        // Only data is null-checked. The list is stored by reference, so changes to it appear
        // after RecyclerView is notified.
        Intrinsics.checkNotNullParameter(data, "data");
        this.context = context;
        this.files = data;
    }
}
