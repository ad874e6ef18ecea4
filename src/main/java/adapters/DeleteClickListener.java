package adapters;

import android.view.View;

import java.io.File;

/**
 * Deletes the file on disk, then drops the entry at position from the adapter's list.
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
    public final void onClick(View it) {
        file.delete();
        // Removes by index, so position must still point at this file when the click happens.
        adapter.files.remove(position);
        // Full refresh so every row rebinds and its listeners capture fresh indices.
        adapter.notifyDataSetChanged();
        this.holder.deleteButton.setVisibility(View.GONE);
    }
}
