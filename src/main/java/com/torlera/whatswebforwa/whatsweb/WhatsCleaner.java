package com.torlera.whatswebforwa.whatsweb;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.RelativeLayout;

import app.listeners.CategoryClickListener;
import app.listeners.MediaScanTask;
import app.listeners.StoragePaths;

import base.ChatActivityBase;

import refs.MediaFile;

import java.io.File;
import java.util.Arrays;

import app.util.Preconditions;

public final class WhatsCleaner extends ChatActivityBase {
    public static final int ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_cleaner);
        // Each category is a pair of folders, one under the storage root and one under
        // Android/Media/com.whatsapp, and both go to the same scan task.
        MediaFile mediaFile2 = new MediaFile<>();
        mediaFile2.value =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Images/")));
        MediaFile mediaFile3 = new MediaFile<>();
        mediaFile3.value =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Images/")));
        MediaFile mediaFile4 = new MediaFile<>();
        mediaFile4.value =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Video/")));
        MediaFile mediaFile5 = new MediaFile<>();
        mediaFile5.value =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Video/")));
        MediaFile mediaFile6 = new MediaFile<>();
        mediaFile6.value =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Stickers/")));
        MediaFile mediaFile7 = new MediaFile<>();
        mediaFile7.value =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers/")));
        MediaFile mediaFile8 = new MediaFile<>();
        mediaFile8.value =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Audio/")));
        MediaFile mediaFile9 = new MediaFile<>();
        mediaFile9.value =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/")));
        MediaFile mediaFile10 = new MediaFile<>();
        mediaFile10.value =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Documents/")));
        MediaFile mediaFile11 = new MediaFile<>();
        mediaFile11.value =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/")));
        MediaFile mediaFile12 = new MediaFile<>();
        mediaFile12.value =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Animated Gifs/")));
        MediaFile mediaFile13 = new MediaFile<>();
        mediaFile13.value =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/")));
        MediaFile mediaFile14 = new MediaFile<>();
        mediaFile14.value =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Voice Notes/")));
        MediaFile mediaFile15 = new MediaFile<>();
        mediaFile15.value =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes/")));
        MediaFile mediaFile16 = new MediaFile<>();
        mediaFile16.value =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Profile Photos/")));
        MediaFile mediaFile17 = new MediaFile<>();
        mediaFile17.value =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Profile Photos/")));
        MediaFile mediaFile18 = new MediaFile<>();
        mediaFile18.value =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/")));
        MediaFile mediaFile19 = new MediaFile<>();
        mediaFile19.value =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/")));
        MediaFile mediaFile20 = new MediaFile<>();
        mediaFile20.value =(new File(StoragePaths.joinExternalPath("/WhatsApp/")));
        MediaFile mediaFile21 = new MediaFile<>();
        mediaFile21.value =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp")));
        MediaFile mediaFile22 = new MediaFile<>();
        MediaFile mediaFile23 = new MediaFile<>();
        MediaFile mediaFile24 = new MediaFile<>();
        MediaFile mediaFile25 = new MediaFile<>();
        MediaFile mediaFile26 = new MediaFile<>();
        MediaFile mediaFile27 = new MediaFile<>();
        MediaFile mediaFile28 = new MediaFile<>();
        MediaFile mediaFile29 = new MediaFile<>();
        MediaFile mediaFile30 = new MediaFile<>();
        MediaFile mediaFile31 = new MediaFile<>();
        // Ten holders start as empty strings, one per scan task below, in the same order as the
        // task indices.
        mediaFile22.value = "";
        mediaFile23.value = "";
        mediaFile24.value = "";
        mediaFile25.value = "";
        mediaFile26.value = "";
        mediaFile27.value = "";
        mediaFile28.value = "";
        mediaFile29.value = "";
        mediaFile30.value = "";
        mediaFile31.value = "";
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
        Preconditions.checkNotNullParameter(directory, "directory");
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
        Preconditions.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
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
