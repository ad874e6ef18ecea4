package com.torlera.whatswebforwa.whatsweb;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.RelativeLayout;

import app.listeners.CategoryClickListener;
import app.listeners.MediaScanTask;
import app.listeners.StoragePaths;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.File;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class WhatsCleaner extends AppCompatActivity {
    public static final int ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_cleaner);
        // Each category is a pair of folders, one under the storage root and one under
        // Android/Media/com.whatsapp, and both go to the same scan task.
        ObjectRef mediaFile2 = new ObjectRef<>();
        mediaFile2.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Images/")));
        ObjectRef mediaFile3 = new ObjectRef<>();
        mediaFile3.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Images/")));
        ObjectRef mediaFile4 = new ObjectRef<>();
        mediaFile4.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Video/")));
        ObjectRef mediaFile5 = new ObjectRef<>();
        mediaFile5.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Video/")));
        ObjectRef mediaFile6 = new ObjectRef<>();
        mediaFile6.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Stickers/")));
        ObjectRef mediaFile7 = new ObjectRef<>();
        mediaFile7.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers/")));
        ObjectRef mediaFile8 = new ObjectRef<>();
        mediaFile8.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Audio/")));
        ObjectRef mediaFile9 = new ObjectRef<>();
        mediaFile9.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/")));
        ObjectRef mediaFile10 = new ObjectRef<>();
        mediaFile10.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Documents/")));
        ObjectRef mediaFile11 = new ObjectRef<>();
        mediaFile11.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/")));
        ObjectRef mediaFile12 = new ObjectRef<>();
        mediaFile12.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Animated Gifs/")));
        ObjectRef mediaFile13 = new ObjectRef<>();
        mediaFile13.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/")));
        ObjectRef mediaFile14 = new ObjectRef<>();
        mediaFile14.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Voice Notes/")));
        ObjectRef mediaFile15 = new ObjectRef<>();
        mediaFile15.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes/")));
        ObjectRef mediaFile16 = new ObjectRef<>();
        mediaFile16.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Profile Photos/")));
        ObjectRef mediaFile17 = new ObjectRef<>();
        mediaFile17.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Profile Photos/")));
        ObjectRef mediaFile18 = new ObjectRef<>();
        mediaFile18.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/")));
        ObjectRef mediaFile19 = new ObjectRef<>();
        mediaFile19.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/")));
        ObjectRef mediaFile20 = new ObjectRef<>();
        mediaFile20.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/")));
        ObjectRef mediaFile21 = new ObjectRef<>();
        mediaFile21.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp")));
        ObjectRef mediaFile22 = new ObjectRef<>();
        ObjectRef mediaFile23 = new ObjectRef<>();
        ObjectRef mediaFile24 = new ObjectRef<>();
        ObjectRef mediaFile25 = new ObjectRef<>();
        ObjectRef mediaFile26 = new ObjectRef<>();
        ObjectRef mediaFile27 = new ObjectRef<>();
        ObjectRef mediaFile28 = new ObjectRef<>();
        ObjectRef mediaFile29 = new ObjectRef<>();
        ObjectRef mediaFile30 = new ObjectRef<>();
        ObjectRef mediaFile31 = new ObjectRef<>();
        // Ten holders start as empty strings, one per scan task below, in the same order as the
        // task indices.
        mediaFile22.element = "";
        mediaFile23.element = "";
        mediaFile24.element = "";
        mediaFile25.element = "";
        mediaFile26.element = "";
        mediaFile27.element = "";
        mediaFile28.element = "";
        mediaFile29.element = "";
        mediaFile30.element = "";
        mediaFile31.element = "";
        // The static AsyncTask.execute uses the default serial executor, so these scans run one
        // after another off the UI thread and finish after onCreate returns.
        AsyncTask.execute(new MediaScanTask(mediaFile2,  this, mediaFile22, mediaFile3, 0));
        AsyncTask.execute(new MediaScanTask(mediaFile4,  this, mediaFile23, mediaFile5, 1));
        AsyncTask.execute(new MediaScanTask(mediaFile6,  this, mediaFile24, mediaFile7, 2));
        AsyncTask.execute(new MediaScanTask(mediaFile8,  this, mediaFile25, mediaFile9, 3));
        AsyncTask.execute(new MediaScanTask(mediaFile10,  this, mediaFile26, mediaFile11, 4));
        AsyncTask.execute(new MediaScanTask(mediaFile12,  this, mediaFile27, mediaFile13, 5));
        AsyncTask.execute(new MediaScanTask(mediaFile14,  this, mediaFile28, mediaFile15, 6));
        AsyncTask.execute(new MediaScanTask(mediaFile16,  this, mediaFile29, mediaFile17, 7));
        // Indices 8 and 9 scan the whole Media folder and the WhatsApp root, which contain the
        // category folders above, so their totals overlap the per-category ones.
        AsyncTask.execute(new MediaScanTask(mediaFile18,  this, mediaFile30, mediaFile19, 8));
        AsyncTask.execute(new MediaScanTask(mediaFile20,  this, mediaFile31, mediaFile21, 9));
        ((RelativeLayout)findViewById(R.id.images)).setOnClickListener(new CategoryClickListener(this, 0));
        ((RelativeLayout)findViewById(R.id.videos)).setOnClickListener(new CategoryClickListener(this, 1));
        ((RelativeLayout)findViewById(R.id.audios)).setOnClickListener(new CategoryClickListener(this, 2));
        ((RelativeLayout)findViewById(R.id.voices)).setOnClickListener(new CategoryClickListener(this, 3));
        ((RelativeLayout)findViewById(R.id.document)).setOnClickListener(new CategoryClickListener(this, 4));
        ((RelativeLayout)findViewById(R.id.stickers)).setOnClickListener(new CategoryClickListener(this, 5));
        ((RelativeLayout)findViewById(R.id.gifs)).setOnClickListener(new CategoryClickListener(this, 6));
        ((RelativeLayout)findViewById(R.id.profile_photos)).setOnClickListener(new CategoryClickListener(this, 7));
    }

    // Counts regular files below the directory, recursively.
    public final int countFiles(File directory) {
        Intrinsics.checkNotNullParameter(directory, "directory");
        File[] files = directory.listFiles();
        // listFiles returns null for a missing path, a plain file or an unreadable folder, and
        // each of these counts as 0.
        if (files == null) {
            return 0;
        }
        int count = 0;
        for (File file : files) {
            if (file.isFile()) {
                count++;
            }
            // Entries that are neither files nor directories, such as broken links, are not
            // counted.
            if (file.isDirectory()) {
                count += countFiles(file);
            }
        }
        return count;
    }

    public final String formatSize(String searchPath) {
        File f = new File(searchPath);
        // A missing path gives "0" with no unit, while an existing empty folder gives "0 B".
        if (!f.exists()) {
            return "0";
        }
        long size = calculateSize(f);
        if (size < 1024) {
            return size + " B";
        }
        double value = size;
        // z is the power of 1024 and is at least 1 here, since smaller sizes returned above; for
        // example, 1536 bytes gives z = 1, unit 'K' and "1.5 KB". A long reaches at most z = 6,
        // 'E'.
        int z = (int) (Math.log(value) / Math.log(1024.0d));
        String unit = "" + "KMGTPE".charAt(z - 1);
        Object[] objArr = new Object[2];
        objArr[0] = value / Math.pow(1024.0d, z);
        objArr[1] = unit;
        // String.format uses the default locale, so the decimal separator may be a comma.
        String formatted = String.format("%.1f %sB", Arrays.copyOf(objArr, 2));
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
        return formatted;
    }

    // Total size in bytes of all files below the directory, recursively.
    public final long calculateSize(File directory) {
        long size = 0;
        if (directory.exists()) {
            File[] fileList = directory.listFiles();
            // A plain file passed directly also gets null here, so this returns 0 for it, not its
            // length.
            if (fileList == null) {
                return 0;
            }
            for (int i = 0; i < fileList.length; i++) {
                // Directories are summed recursively; any other entry adds its length().
                size += fileList[i].isDirectory() ? calculateSize(fileList[i]) : fileList[i].length();
            }
        }
        return size;
    }
}
