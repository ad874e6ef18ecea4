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

/**
 * Lists the sticker files under two storage folders and shows them in a three-column grid. It
 * saves the scroll position on pause and restores it after each reload.
 */
public final class StickerSentFragment
  extends Fragment
{
  public View rootView;
  public final String stickersPathAlt = StoragePaths.getStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers/");
  public final String stickersPath = StoragePaths.getStoragePath("/WhatsApp/Media/WhatsApp Stickers/");
  public final String fileExtension = ".webp";
  public final ArrayList<File> stickerFiles = new ArrayList();
  /**
   * The scan the last resume started. onPause cancels it and dismisses its dialog.
   */
  public LoadStickersTask loadTask;
  
  public final void scanDirectory(String paramString)
  {
    // listFiles returns null when the folder is missing or unreadable, and then nothing is added.
    // The filter applies only at this top level.
    File[] arrayOfFile = FileHelper.newFile(paramString, "path", paramString).listFiles(new MediaFileFilter(this));
    if (arrayOfFile != null)
    {
      int j = arrayOfFile.length;
      int i = 0;
      while (i < j)
      {
        File localFile = arrayOfFile[i];
        if (localFile.isDirectory()) {
          // Subfolders are walked by scanFolder without the filter, so every file below them is
          // collected.
          scanFolder(localFile);
        } else {
          this.stickerFiles.add(localFile);
        }
        i += 1;
      }
    }
  }
  
  // Collects every file below the given folder, descending into subfolders
  public final void scanFolder(File directory)
  {
    File[] arrayOfFile = directory.listFiles();
    // A null or empty listing adds nothing and ends this branch of the recursion.
    if (arrayOfFile != null && arrayOfFile.length != 0)
    {
      int j = arrayOfFile.length;
      int i = 0;
      while (i < j)
      {
        File localFile = arrayOfFile[i];
        if (localFile.isDirectory()) {
          scanFolder(localFile);
        } else {
          this.stickerFiles.add(localFile);
        }
        i += 1;
      }
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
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
    SharedPreferences localSharedPreferences = getContext().getSharedPreferences(StickerSentFragment.class.getName(), Context.MODE_PRIVATE);
    try
    {
      Object localObject = getView();
      Object obj = null;
      if (localObject != null) {
        localObject = ((View)localObject).findViewById(R.id.recyclerstickerssent);
      } else {
        localObject = null;
      }
      // The first attached child is the topmost visible item. With no children, nothing is saved
      // and the previous values are kept.
      if (((RecyclerView)localObject).getChildAt(0) != null)
      {
        localObject = getView();
        if (localObject != null) {
          localObject = ((View)localObject).findViewById(R.id.recyclerstickerssent);
        } else {
          localObject = null;
        }
        localObject = ((RecyclerView)localObject).getChildAt(0);
        obj = getView();
        if (obj != null) {
          obj = ((View)obj).findViewById(R.id.recyclerstickerssent);
        } else {
          obj = null;
        }
        int i = ((RecyclerView)obj).getChildAdapterPosition((View)localObject);
        // This is the top edge of that child in pixels. It is negative when the item is partly
        // scrolled out of view.
        int j = ((View)localObject).getTop();
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("Postition: ");
        localStringBuilder.append(Integer.valueOf(i));
        Log.d("TAG", localStringBuilder.toString());
        localStringBuilder = new StringBuilder();
        localStringBuilder.append("Offset: ");
        localStringBuilder.append(Integer.valueOf(j));
        Log.d("TAG", localStringBuilder.toString());
        // These keys live in this fragment's own preferences, so no other screen shares them.
        localSharedPreferences.edit().putInt("position", i).putInt("offset", j).apply();
      }
    }
    catch (Exception localException)
    {
      // Any failure here only logs the error and leaves the stored values unchanged.
      localException.printStackTrace();
    }
  }
  
  @Override
  public final void onResume()
  {
    super.onResume();
    // The folders are rescanned on every resume, so files added while paused show up.
    new LoadStickersTask().execute(new Object[0]);
  }
  
  public final class LoadStickersTask
    extends AsyncTask<Object, Object, Object>
  {
    public final ProgressDialog progressDialog = new ProgressDialog(StickerSentFragment.this.getContext());
    
    @Override
    public final Object doInBackground(Object... paramVarArgs)
    {
      // The list is cleared before the scan starts, so repeated resumes do not
      // pile up duplicates.
      // Scans run one at a time, so a cancelled scan still running is done with the list
      // before this one clears it.
      StickerSentFragment.this.stickerFiles.clear();
      // Both folders append to the same list. A file found in both is listed twice.
      StickerSentFragment.this.scanDirectory(StickerSentFragment.this.stickersPathAlt);
      StickerSentFragment.this.scanDirectory(StickerSentFragment.this.stickersPath);
      return null;
    }
    
    @Override
    public final void onPostExecute(Object paramObject)
    {
      super.onPostExecute(paramObject);
      progressDialog.dismiss();
      try
      {
        // When nothing was found, the empty-state text is shown instead of the grid.
        if (StickerSentFragment.this.stickerFiles.size() > 0)
        {
          rootView.findViewById(R.id.tv_WcSticsent).setVisibility(8);
          RecyclerView localRecyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerstickerssent);
          ArrayList<File> localFiles = StickerSentFragment.this.stickerFiles;
          Context localContext = StickerSentFragment.this.requireActivity().getApplicationContext();
          RecyclerView.Adapter localAdapter = new VideoClipAdapter(localFiles, localContext);
          Context layoutContext = StickerSentFragment.this.requireActivity().getApplicationContext();
          localRecyclerView.setLayoutManager(new GridLayoutManager(layoutContext, 3));
          localRecyclerView.setAdapter(localAdapter);
          localAdapter.notifyDataSetChanged();
        }
        else
        {
          Object localObject = getView();
          if (localObject != null) {
            localObject = ((View)localObject).findViewById(R.id.tv_WcSticsent);
          } else {
            localObject = null;
          }
          ((TextView)localObject).setVisibility(0);
        }
        // Without a saved value, the list starts at position 0.
        SharedPreferences localSharedPreferences = StickerSentFragment.this.getContext().getSharedPreferences(StickerSentFragment.class.getName(), Context.MODE_PRIVATE);
        Object localObject1 = StickerSentFragment.this.getView();
        if (localObject1 != null) {
          localObject1 = ((View)localObject1).findViewById(R.id.recyclerstickerssent);
        } else {
          localObject1 = null;
        }
        ((RecyclerView)localObject1).scrollToPosition(localSharedPreferences.getInt("position", 0));
        Handler localHandler = new Handler();
        // Posting defers the offset step until after this callback returns, rather than running it
        // now.
        localHandler.postDelayed(new ScrollOffsetTask(StickerSentFragment.this, localSharedPreferences), 0L);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    
    @Override
    public final void onPreExecute()
    {
      super.onPreExecute();
      loadTask = this;
      // The grid lets go of the list, which the scan refills off the main thread.
      ((RecyclerView) rootView.findViewById(R.id.recyclerstickerssent)).setAdapter(null);
      progressDialog.setTitle("Processing...");
      progressDialog.setMessage("Please Wait!!");
      progressDialog.show();
    }
  }
}
