/*
 * Backs a grid of recent media files: each cell shows a Glide-loaded thumbnail of a MediaItem
 * path, a play badge when the path ends in a listed video extension, and two click targets. The
 * save area moves the file into the MediaFiles root directory, creating that directory first if it
 * is absent, and reports the outcome in a toast. The card opens VidoeAct11 for videos or
 * ImageViewer11Act otherwise, passing the path and position and starting it for a result. Rows
 * read the shared items list by position, both when they are bound and when they are clicked.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.torlera.whatswebforwa.whatsweb.Acts.ImageViewer11Act;
import com.torlera.whatswebforwa.whatsweb.Acts.VidoeAct11;
import com.torlera.whatswebforwa.whatsweb.R;

import storage.MediaFiles;
import data.MediaItem;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecentAdapter extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Set by getView for the row being bound and read right after to pick that row's card
     * listener, so between calls it only reflects the last bound row.
     */
    public boolean click = false;
    /**
     * Display width in pixels, read once in the constructor and used to size every cell.
     */
    public int screenWidth;
    public List<MediaItem> items;

    public RecentAdapter(Activity activity, List<MediaItem> items) {

        Objects.toString(MediaFiles.getROOT_PATH());
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getCount() {
        // The count follows the live list, so the grid shows the list's size at each layout pass.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the MediaItem at that position.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row with no parent, so convertView is not used and the
        // listeners are attached fresh every time.
        View rowView = this.inflater.inflate(R.layout.row_recent, null, false);
        final ImageView playButton = (ImageView) rowView.findViewById(R.id.play);
        LinearLayout saveLayout = (LinearLayout) rowView.findViewById(R.id.linera);
        CardView cardView = (CardView) rowView.findViewById(R.id.card_data);
        String path = items.get(position).path;
        // The match is case-sensitive and anchored at the end of the path, so only a path ending
        // in one of these exact lowercase extensions counts as a video.
        Matcher matcher = Pattern.compile("((\\.mp4|\\.webm|\\.ogg|\\.mpK|\\.avi|\\.mkv|\\.flv|\\.mpg|\\.wmv|\\.vob|\\.ogv|\\.mov|\\.qt|\\.rm|\\.rmvb|\\.asf|\\.m4p|\\.m4v|\\.mp2|\\.mpeg|\\.mpe|\\.mpv|\\.m2v|\\.3gp|\\.f4p|\\.f4a|\\.f4b|\\.f4v)$)").matcher(path);
        boolean isVideo = (matcher.find() ? matcher.group(1) : "").length() > 0;
        if (!isVideo) {
            playButton.setVisibility(View.GONE);
            click = false;
        } else {
            playButton.setVisibility(View.VISIBLE);
            click = true;
        }
        // Cells take about 200/680 of the screen width in integer pixels; for a 1080 px screen,
        // 1080 * 200 / 680 = 317, giving a row of 321 by 367.
        int cellSize = screenWidth * 200 / 680;
        rowView.setLayoutParams(new AbsListView.LayoutParams(cellSize + 4, 50 + cellSize));
        String thumbnailPath = items.get(position).path;
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Loads the full file path into gridImage through the request manager bound to the
        // activity, so the load follows the activity's lifecycle.
        Glide.get(activity).getRequestManagerRetriever().get(activity).load(thumbnailPath).into((ImageView) rowView.findViewById(R.id.gridImage));
        View.OnClickListener saveListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time. If the list shrinks afterwards,
                // items.get(position) throws inside the try and the failure toast is shown instead.
                if (items.size() > 0) {
                    // Checked on every click, so a root folder removed after an earlier save is
                    // recreated before moveFile runs.
                    if (!MediaFiles.getROOT_PATH().exists()) {
                        MediaFiles.makeRootDir();
                    }
                    try {
                        MediaFiles.moveFile(activity, items.get(position).path);
                        Toast.makeText(activity, "Saved Successfully", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(activity, "Sorry we can't move file.try with other file.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        saveLayout.setOnClickListener(saveListener);
        // Chosen from click at bind time, so the row keeps the viewer that matched its kind until
        // it is bound again.
        cardView.setOnClickListener(click ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("click_else", "click");
                Intent intent = new Intent(RecentAdapter.this.activity, VidoeAct11.class);
                intent.putExtra("images", items.get(position).path);
                intent.putExtra("position", position);
                // statusdownload is always sent as an empty string from this grid, and both
                // viewers use request code 0.
                intent.putExtra("statusdownload", "");
                RecentAdapter.this.activity.startActivityForResult(intent, 0);

            }
        } : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecentAdapter.this.activity, ImageViewer11Act.class);
                intent.putExtra("images", items.get(position).path);
                intent.putExtra("position", position);
                intent.putExtra("statusdownload", "");
                RecentAdapter.this.activity.startActivityForResult(intent, 0);
            }
        });
        return rowView;
    }
}
