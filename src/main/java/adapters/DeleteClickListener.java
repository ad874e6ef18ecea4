package adapters;

import android.view.View;

import java.io.File;

/**
 * Deletes the file on disk, then drops its entry from the adapter's list.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final File file;
    public final DocumentAdapter adapter;
    public final int position;
    public final DocumentAdapter.DocumentViewHolder holder;

    public DeleteClickListener(File file, DocumentAdapter adapter, int position, DocumentAdapter.DocumentViewHolder holder) {
        this.file = file;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Removes the file itself, not the index bound with the row, which an earlier delete may
        // have moved; a file that could not be deleted keeps its row.
        if (file.delete()) {
            adapter.files.remove(file);
            // Full refresh so every row rebinds.
            adapter.notifyDataSetChanged();
        }
        this.holder.deleteButton.setVisibility(View.GONE);
    }
}
