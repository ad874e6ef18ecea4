/*
 * Long-press handler for a document card: it reveals that row's delete button and arms it with a
 * DeleteClickListener for the same file, adapter, position and holder.
 */
package adapters;

import android.view.View;

import java.io.File;

public final class DocLongClickListener implements View.OnLongClickListener {

        public final DocumentAdapter.DocumentViewHolder holder;
        public final File file;
        public final DocumentAdapter adapter;
        public final int position;

        public DocLongClickListener(DocumentAdapter.DocumentViewHolder holder, File file, DocumentAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
            this.file = file;
            this.holder = holder;
        }




        @Override
        public final boolean onLongClick(View view) {
            // Reveal the delete button for this document
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new DeleteClickListener(file, this.adapter, this.position, holder));

            // Returning true consumes the long press, so the card's ordinary click does not also
            // fire.
            return true;
        }
    }
