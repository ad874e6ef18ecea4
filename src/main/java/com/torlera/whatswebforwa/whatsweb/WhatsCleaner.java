/*
 * Builds a storage summary screen: for eight media categories, plus the media folder and the
 * top-level folder, it pairs a directory under external storage with a second one under
 * /Android/Media and hands both, with a result holder and a code 0 to 9, to a MediaScanTask run in
 * the background. Eight rows then get a CategoryClickListener with codes 0 to 7, whose order
 * differs from the scan codes (audio is 2 for the click but 3 for the scan, stickers 5 against 2).
 * The helper methods walk directories recursively to count files and sum their bytes, and
 * formatSize turns a path's byte total into a 1024-based readable string.
 */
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
        // Each path sits in a kotlin ObjectRef, a mutable box read through element, and both boxes
        // of a category go to the same task.
        ObjectRef imagesFolder = new ObjectRef<>();
        imagesFolder.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Images/")));
        ObjectRef imagesFallbackFolder = new ObjectRef<>();
        imagesFallbackFolder.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Images/")));
        ObjectRef videosFolder = new ObjectRef<>();
        videosFolder.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Video/")));
        ObjectRef videosFallbackFolder = new ObjectRef<>();
        videosFallbackFolder.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Video/")));
        ObjectRef stickersFolder = new ObjectRef<>();
        stickersFolder.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Stickers/")));
        ObjectRef stickersFallbackFolder = new ObjectRef<>();
        stickersFallbackFolder.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers/")));
        ObjectRef audioFolder = new ObjectRef<>();
        audioFolder.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Audio/")));
        ObjectRef audioFallbackFolder = new ObjectRef<>();
        audioFallbackFolder.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/")));
        ObjectRef documentsFolder = new ObjectRef<>();
        documentsFolder.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Documents/")));
        ObjectRef documentsFallbackFolder = new ObjectRef<>();
        documentsFallbackFolder.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/")));
        ObjectRef gifsFolder = new ObjectRef<>();
        gifsFolder.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Animated Gifs/")));
        ObjectRef gifsFallbackFolder = new ObjectRef<>();
        gifsFallbackFolder.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/")));
        ObjectRef voiceNotesFolder = new ObjectRef<>();
        voiceNotesFolder.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Voice Notes/")));
        ObjectRef voiceNotesFallbackFolder = new ObjectRef<>();
        voiceNotesFallbackFolder.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes/")));
        ObjectRef profilePhotosFolder = new ObjectRef<>();
        profilePhotosFolder.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/WhatsApp Profile Photos/")));
        ObjectRef profilePhotosFallbackFolder = new ObjectRef<>();
        profilePhotosFallbackFolder.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Profile Photos/")));
        ObjectRef mediaFolder = new ObjectRef<>();
        mediaFolder.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/Media/")));
        ObjectRef mediaFallbackFolder = new ObjectRef<>();
        mediaFallbackFolder.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp/Media/")));
        ObjectRef whatsAppFolder = new ObjectRef<>();
        whatsAppFolder.element =(new File(StoragePaths.joinExternalPath("/WhatsApp/")));
        ObjectRef whatsAppFallbackFolder = new ObjectRef<>();
        whatsAppFallbackFolder.element =(new File(StoragePaths.joinExternalPath("/Android/Media/com.whatsapp/WhatsApp")));
        // These holders are shared with the tasks; fileCountResult and totalSizeResult are paired
        // with the whole media folder and the top-level folder scans, not with a single category.
        ObjectRef imagesResult = new ObjectRef<>();
        ObjectRef videosResult = new ObjectRef<>();
        ObjectRef stickersResult = new ObjectRef<>();
        ObjectRef audioResult = new ObjectRef<>();
        ObjectRef documentsResult = new ObjectRef<>();
        ObjectRef gifsResult = new ObjectRef<>();
        ObjectRef voiceNotesResult = new ObjectRef<>();
        ObjectRef profilePhotosResult = new ObjectRef<>();
        ObjectRef fileCountResult = new ObjectRef<>();
        ObjectRef totalSizeResult = new ObjectRef<>();
        // Every holder gets a String before any task is queued, so no task starts with an unset
        // element.
        imagesResult.element = "";
        videosResult.element = "";
        stickersResult.element = "";
        audioResult.element = "";
        documentsResult.element = "";
        gifsResult.element = "";
        voiceNotesResult.element = "";
        profilePhotosResult.element = "";
        fileCountResult.element = "";
        totalSizeResult.element = "";
        // AsyncTask.execute(Runnable) queues each task on AsyncTask's default executor, so the ten
        // scans run off the main thread while onCreate goes on to wire the click listeners; the
        // trailing 0 to 9 is passed to each task as given.
        AsyncTask.execute(new MediaScanTask(imagesFolder,  this, imagesResult, imagesFallbackFolder, 0));
        AsyncTask.execute(new MediaScanTask(videosFolder,  this, videosResult, videosFallbackFolder, 1));
        AsyncTask.execute(new MediaScanTask(stickersFolder,  this, stickersResult, stickersFallbackFolder, 2));
        AsyncTask.execute(new MediaScanTask(audioFolder,  this, audioResult, audioFallbackFolder, 3));
        AsyncTask.execute(new MediaScanTask(documentsFolder,  this, documentsResult, documentsFallbackFolder, 4));
        AsyncTask.execute(new MediaScanTask(gifsFolder,  this, gifsResult, gifsFallbackFolder, 5));
        AsyncTask.execute(new MediaScanTask(voiceNotesFolder,  this, voiceNotesResult, voiceNotesFallbackFolder, 6));
        AsyncTask.execute(new MediaScanTask(profilePhotosFolder,  this, profilePhotosResult, profilePhotosFallbackFolder, 7));
        AsyncTask.execute(new MediaScanTask(mediaFolder,  this, fileCountResult, mediaFallbackFolder, 8));
        AsyncTask.execute(new MediaScanTask(whatsAppFolder,  this, totalSizeResult, whatsAppFallbackFolder, 9));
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
        // A null directory throws at once, before listFiles is reached.
        Intrinsics.checkNotNullParameter(directory, "directory");
        // listFiles gives null when the path is not a directory or cannot be read, and the next
        // check turns that into a count of 0.
        File[] files = directory.listFiles();
        if (files == null) {
            return 0;
        }
        int count = 0;
        for (File file : files) {
            if (file.isFile()) {
                count++;
            }
            // An entry that is neither a regular file nor a directory adds nothing to the count.
            if (file.isDirectory()) {
                count += countFiles(file);
            }
        }
        return count;
    }

    /**
     * Returns "0" when the path does not exist, a plain byte count below 1024, and otherwise one
     * decimal place with a K to E prefix; for example 5242880 bytes gives log ratio 2.0, exponent
     * 2, 'M' and "5.0 MB".
     */
    public final String formatSize(String searchPath) {
        File f = new File(searchPath);
        if (!f.exists()) {
            return "0";
        }
        // If the path is a single file rather than a directory, calculateSize returns 0 for it, so
        // the result is "0 B".
        long size = calculateSize(f);
        if (size < 1024) {
            return size + " B";
        }
        double value = size;
        // exponent is the power of 1024 and is at least 1 here, since smaller sizes returned above; for
        // example, 1536 bytes gives exponent = 1, unit 'K' and "1.5 KB". A long reaches at most exponent = 6,
        // 'E'.
        int exponent = (int) (Math.log(value) / Math.log(1024.0d));
        // exponent - 1 indexes the unit string because exponent 1 stands for K.
        String unit = "" + "KMGTPE".charAt(exponent - 1);
        Object[] formatArgs = new Object[2];
        // Dividing by 1024^exponent leaves a value from 1 up to just under 1024 in that unit.
        formatArgs[0] = value / Math.pow(1024.0d, exponent);
        formatArgs[1] = unit;
        // String.format uses the default locale, so the decimal separator can be a comma on some
        // devices.
        String formatted = String.format("%.1f %sB", Arrays.copyOf(formatArgs, 2));
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
        return formatted;
    }

    // Total size in bytes of all files below the directory, recursively.
    public final long calculateSize(File directory) {
        long size = 0;
        // A missing path returns 0 without listing anything.
        if (directory.exists()) {
            File[] fileList = directory.listFiles();
            // A null listing, for a plain file or an unreadable directory, also counts as 0 bytes.
            if (fileList == null) {
                return 0;
            }
            for (int i = 0; i < fileList.length; i++) {
                // Subdirectories add their recursive total and files add their length, so nested
                // folders of any depth end up in the sum.
                size += fileList[i].isDirectory() ? calculateSize(fileList[i]) : fileList[i].length();
            }
        }
        return size;
    }
}
