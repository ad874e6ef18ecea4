/*
 * Shows each audio file of a list as a card with a fixed drawable and its size in kilobytes, and
 * gives each card a MediaActionListener built from the adapter and that file. onCreateViewHolder
 * inflates item_audio and resolves the card's three views once per holder, and onBindViewHolder
 * fills them for a position. The list and the context are shared fields. The list is read on every
 * bind and count, and the context is used to inflate, so it must be set before the first row is
 * created.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.whatswebforwa.whatsweb.R;
import kotlin.jvm.internal.Intrinsics;
import app.media.MediaActionListener;
import kotlin.math.MathKt;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists audio files as cards with a fixed icon and a size label.
 */
public final class VoiceNoteAdapter extends RecyclerView.Adapter {
    /**
     * Read only when rows are inflated; the constructor stores it unchecked.
     */
    public Context context;
    /**
     * Indexed directly on bind, so a position past its end throws IndexOutOfBoundsException.
     */
    public ArrayList<File> files;

    /**
     * Each holder keeps the card, label and thumbnail so that bind does no view lookups.
     */
    public static final class AudioViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView sizeLabel;
        public ImageView thumbnail;

        public AudioViewHolder(View itemView) {
            super(itemView);

            // Each lookup throws if item_audio lacks the id, so a wrong layout fails at creation,
            // not at bind.
            View thumbnailView = itemView.findViewById(R.id.item_image);
            Intrinsics.checkNotNullExpressionValue(thumbnailView, "itemView.findViewById(R.id.item_image)");
            this.thumbnail = (ImageView) thumbnailView;
            View sizeView = itemView.findViewById(R.id.text_vsize);
            Intrinsics.checkNotNullExpressionValue(sizeView, "itemView.findViewById(R.id.text_vsize)");
            this.sizeLabel = (TextView) sizeView;
            View cardView = itemView.findViewById(R.id.card_item);
            Intrinsics.checkNotNullExpressionValue(cardView, "itemView.findViewById(R.id.card_item)");
            this.card = (CardView) cardView;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because RecyclerView adds the row itself.
        View layout = LayoutInflater.from(context).inflate(R.layout.item_audio, parent, false);
        Intrinsics.checkNotNullExpressionValue(layout, "layout");
        return new AudioViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The cast holds because onCreateViewHolder returns an AudioViewHolder for every view
        // type.
        final AudioViewHolder audioHolder = (AudioViewHolder) holder;
        File file = files.get(position);
        // Throws NullPointerException if the list holds null at this position.
        Intrinsics.checkNotNullExpressionValue(file, "data[position]");
        File currentFile = file;


        // Divides by 1000, not 1024: 2,560 bytes gives 2.56 before rounding. A missing file has
        // length 0 and shows "Size: 0 KB".
        int kb = MathKt.roundToInt(((double) currentFile.getAbsoluteFile().length()) / 1000.0d);
        audioHolder.sizeLabel.setText("Size: " + kb + " KB");
        audioHolder.thumbnail.setImageResource(R.drawable.voie);
        // Captures the File, not the position, so list changes don't alter what a click opens.
        audioHolder.card.setOnClickListener(new MediaActionListener(this, currentFile));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return files.size();
    }

    public VoiceNoteAdapter(ArrayList<File> data, Context context) {
        // A null list throws NullPointerException here.
        Intrinsics.checkNotNullParameter(data, "data");
        this.context = context;
        // Stored by reference: caller changes show only after a notify call.
        this.files = data;
    }
}
