/*
 * Lists document files as cards that show the file name, a size in decimal kilobytes and a fixed
 * document icon. onCreateViewHolder inflates docitem, and DocumentViewHolder finds its five views
 * once. A tap on a card goes to a MediaActionListener. A long press goes to DocLongClickListener,
 * which reveals the delete button and hands deletion to DeleteClickListener; that listener removes
 * the file from this adapter's files and calls notifyDataSetChanged.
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

import com.torlera.whatswebforwa.whatsweb.R;
import kotlin.math.MathKt;

import java.io.File;
import java.util.ArrayList;

public final class DocumentAdapter extends RecyclerView.Adapter {
        /**
         * This is the caller's list, kept by reference, and DeleteClickListener removes entries
         * from it directly.
         */
        public ArrayList<File> files;

        public Context context;

        public DocumentAdapter(ArrayList<File> data , Context context) {
            this.files = data;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return this.files.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DocumentViewHolder docHolder = (DocumentViewHolder) holder;

            // Resolved to absolute form once, and this same File object goes to both listeners.
            // Example: 12,345 bytes gives 12.345, which rounds to "12 KB".
            File file = this.files.get(position).getAbsoluteFile();
            String size = MathKt.roundToInt((double)file.getAbsoluteFile().length() / 1000.0) +" " + "KB";
            docHolder.sizeText.setText("Size: "+size);

            docHolder.nameText.setText(file.getName());
            docHolder.thumbnail.setImageResource(R.drawable.document);
            // A recycled row's delete button, revealed for the file it showed before, is hidden
            // until a long press on this file reveals it.
            docHolder.deleteButton.setVisibility(View.GONE);
            // Fresh listeners are built on every bind and replace those left from the holder's
            // previous file. The position they capture is the one at bind time.
            docHolder.card.setOnLongClickListener(new DocLongClickListener(docHolder, file, this , position));
            docHolder.card.setOnClickListener(new MediaActionListener(this , file));
        }



        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View layout = LayoutInflater.from(this.context).inflate(R.layout.docitem, parent , false);
            return new DocumentViewHolder(layout);

        }

        public static final class DocumentViewHolder extends RecyclerView.ViewHolder {
            public CardView card ;

            public TextView nameText ;

            public TextView sizeText ;

            public ImageView thumbnail ;

            public ImageView deleteButton ;

            /**
             * docitem must provide these five IDs with these types, or the casts throw
             * ClassCastException.
             */
            public DocumentViewHolder(View view) {
                super(view);
                View child = view.findViewById(R.id.item_imagedoc);
                this.thumbnail = (android.widget.ImageView)child;

                child = view.findViewById(R.id.tvsize);
                this.sizeText = (TextView)child;

                child = view.findViewById(R.id.tvNamedoc);
                this.nameText = (TextView)child;

                child = view.findViewById(R.id.doccard);
                this.card = (CardView)child;

                child = view.findViewById(R.id.docDel);
                this.deleteButton = (android.widget.ImageView)child;

            }
        }
    }
