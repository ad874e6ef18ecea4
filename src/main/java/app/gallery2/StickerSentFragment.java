/*
 * Lists sticker files from two storage directories on a background task each time the fragment
 * resumes, and shows them in a three-column grid, or shows an empty-state text when none are
 * found. onResume starts a LoadStickersTask. Its onPreExecute stores itself in loadTask, detaches
 * the grid adapter and shows a progress dialog; doInBackground clears and refills the shared
 * stickerFiles list through scanDirectory and scanFolder; onPostExecute binds that list to a new
 * adapter. onPause cancels the task, dismisses its dialog and saves the first visible cell's
 * adapter position and top offset, which onPostExecute reads back to restore the scroll.
 */
package app.gallery2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapters.VideoClipAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ScrollOffsetTask;

import com.torlera.whatswebforwa.whatsweb.R;

import java.io.File;
import java.util.ArrayList;

public final class StickerSentFragment
  extends Fragment
{
  public View rootView;
  /**
   * The alternate directory is scanned first, so its files come before those of stickersPath in
   * the list and in the grid.
   */
  public final String stickersPathAlt = StoragePaths.getStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers/");
  public final String stickersPath = StoragePaths.getStoragePath("/WhatsApp/Media/WhatsApp Stickers/");
  public final String fileExtension = ".webp";
  /**
   * Written only by the scan methods on the task's background thread, and read by the adapter on
   * the main thread once onPostExecute binds it.
   */
  public final ArrayList<File> stickerFiles = new ArrayList();
  /**
   * The scan the last resume started. onPause cancels it and dismisses its dialog.
   */
  public LoadStickersTask loadTask;
  
  /**
   * Adds the entries of path accepted by MediaFileFilter to stickerFiles. Accepted subfolders are
   * walked in full by scanFolder, so the filter applies only at this top level. A missing or
   * unreadable directory makes listFiles return null, and nothing is added.
   */
  public final void scanDirectory(String path)
  {
    File[] filesArray = FileHelper.newFile(path, "path", path).listFiles(new MediaFileFilter(this));
    if (filesArray != null)
    {
      int length = filesArray.length;
      int i = 0;
      while (i < length)
      {
        File file = filesArray[i];
        if (file.isDirectory()) {
          scanFolder(file);
        } else {
          this.stickerFiles.add(file);
        }
        i += 1;
      }
    }
  }
  
  // Collects every file below the given folder, descending into subfolders
  public final void scanFolder(File directory)
  {
    File[] subFiles = directory.listFiles();
    // A null array from an unreadable folder, or an empty one, ends this branch of the recursion.
    // Files found here are added without any filter.
    if (subFiles != null && subFiles.length != 0)
    {
      int length = subFiles.length;
      int i = 0;
      while (i < length)
      {
        File file = subFiles[i];
        if (file.isDirectory()) {
          scanFolder(file);
        } else {
          this.stickerFiles.add(file);
        }
        i += 1;
      }
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // rootView is kept because the task's callbacks look up the grid and the empty-state text
    // through it.
    rootView = ViewInflater.inflateView(inflater, "inflater", R.layout.fragment_fragmentstickersent, container, false, "inflater.inflate(R.layou\u2026ersent, container, false)");
    return rootView;
  }
  
  // Remembers the position and offset of the first visible sticker
  @Override
  public final void onPause()
  {
    super.onPause();
    // A scan that has not finished is dropped with its dialog; the next resume scans again.
    loadTask.cancel(false);
    loadTask.progressDialog.dismiss();
    // This is the same private preferences file, named after this class, that onPostExecute reads
    // and hands to ScrollOffsetTask.
    SharedPreferences settings = getContext().getSharedPreferences(StickerSentFragment.class.getName(), Context.MODE_PRIVATE);
    try
    {
      Object child = getView();
      Object recyclerView = null;
      if (child != null) {
        child = ((View)child).findViewById(R.id.recyclerstickerssent);
      } else {
        child = null;
      }
      // Values are saved only when the grid has a laid-out child; otherwise the previously stored
      // values stay. Any failure here is caught and only printed. Example: if the first visible
      // cell is adapter item 12 and its top edge is 40 pixels above the grid, position 12 and
      // offset -40 are stored.
      if (((RecyclerView)child).getChildAt(0) != null)
      {
        child = getView();
        if (child != null) {
          child = ((View)child).findViewById(R.id.recyclerstickerssent);
        } else {
          child = null;
        }
        child = ((RecyclerView)child).getChildAt(0);
        recyclerView = getView();
        if (recyclerView != null) {
          recyclerView = ((View)recyclerView).findViewById(R.id.recyclerstickerssent);
        } else {
          recyclerView = null;
        }
        int position = ((RecyclerView)recyclerView).getChildAdapterPosition((View)child);
        int offset = ((View)child).getTop();
        StringBuilder builder = new StringBuilder();
        builder.append("Postition: ");
        builder.append(Integer.valueOf(position));
        Log.d("TAG", builder.toString());
        builder = new StringBuilder();
        builder.append("Offset: ");
        builder.append(Integer.valueOf(offset));
        Log.d("TAG", builder.toString());
        // These keys live in this fragment's own preferences, so no other screen shares them.
        settings.edit().putInt("position", position).putInt("offset", offset).apply();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public final void onResume()
  {
    super.onResume();
    // A new task is created on each resume because an AsyncTask instance can be executed only
    // once.
    new LoadStickersTask().execute(new Object[0]);
  }
  
  public final class LoadStickersTask
    extends AsyncTask<Object, Object, Object>
  {
    /**
     * Built with the fragment's context when the task object is created in onResume, before
     * execute is called.
     */
    public final ProgressDialog progressDialog = new ProgressDialog(StickerSentFragment.this.getContext());
    
    @Override
    public final Object doInBackground(Object... params)
    {
      // The list is cleared before the scan starts, so repeated resumes do not
      // pile up duplicates.
      // Scans run one at a time, so a cancelled scan still running is done with the list
      // before this one clears it.
      StickerSentFragment.this.stickerFiles.clear();
      StickerSentFragment.this.scanDirectory(StickerSentFragment.this.stickersPathAlt);
      StickerSentFragment.this.scanDirectory(StickerSentFragment.this.stickersPath);
      return null;
    }
    
    @Override
    public final void onPostExecute(Object result)
    {
      super.onPostExecute(result);
      progressDialog.dismiss();
      try
      {
        // Runs on the main thread after the scan. Because onPreExecute cleared the adapter, a new
        // adapter and a fresh three-column GridLayoutManager are set each time there are results.
        if (StickerSentFragment.this.stickerFiles.size() > 0)
        {
          rootView.findViewById(R.id.tv_WcSticsent).setVisibility(View.GONE);
          RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerstickerssent);
          Context context = StickerSentFragment.this.requireActivity().getApplicationContext();
          RecyclerView.Adapter adapter = new VideoClipAdapter(StickerSentFragment.this.stickerFiles, context);
          Context layoutContext = StickerSentFragment.this.requireActivity().getApplicationContext();
          recyclerView.setLayoutManager(new GridLayoutManager(layoutContext, 3));
          recyclerView.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
        else
        {
          Object emptyText = getView();
          if (emptyText != null) {
            emptyText = ((View)emptyText).findViewById(R.id.tv_WcSticsent);
          } else {
            emptyText = null;
          }
          ((TextView)emptyText).setVisibility(View.VISIBLE);
        }
        // The saved position defaults to 0 when nothing has been stored yet, so the grid then
        // starts at the top.
        SharedPreferences settings = StickerSentFragment.this.getContext().getSharedPreferences(StickerSentFragment.class.getName(), Context.MODE_PRIVATE);
        Object recyclerView = StickerSentFragment.this.getView();
        if (recyclerView != null) {
          recyclerView = ((View)recyclerView).findViewById(R.id.recyclerstickerssent);
        } else {
          recyclerView = null;
        }
        ((RecyclerView)recyclerView).scrollToPosition(settings.getInt("position", 0));
        // The Handler is created on the main thread, so ScrollOffsetTask, posted with zero delay,
        // runs only after this callback returns. It receives the fragment and the same
        // preferences.
        Handler handler = new Handler();
        handler.postDelayed(new ScrollOffsetTask(StickerSentFragment.this, settings), 0L);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    
    @Override
    public final void onPreExecute()
    {
      super.onPreExecute();
      // Set on the main thread before the background work starts, so a later onPause reaches this
      // task and its dialog.
      loadTask = this;
      // The grid lets go of the list, which the scan refills off the main thread.
      ((RecyclerView) rootView.findViewById(R.id.recyclerstickerssent)).setAdapter(null);
      progressDialog.setTitle("Processing...");
      progressDialog.setMessage("Please Wait!!");
      progressDialog.show();
    }
  }
}
