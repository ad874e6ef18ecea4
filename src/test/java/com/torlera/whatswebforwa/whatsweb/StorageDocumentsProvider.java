/*
 * Serves DocumentsContract calls in tests from real files under the external storage directory, so
 * the app's picker-granted tree access can run end to end. register() installs it under the system
 * authority, guarded by MANAGE_DOCUMENTS, and tree() builds the URI a picker result carries. Every
 * callback maps a document id to a file by cutting the primary: prefix. DeviceResolver must be
 * active as a shadow, because a DocumentsProvider answers only the bundle form of query.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Stands in for the system's external storage documents provider, which the folder picker grants:
 * it serves the real files under external storage, document ids "primary:" + relative path.
 */
public class StorageDocumentsProvider extends DocumentsProvider {
    /**
     * Uses the same authority as the real provider, so URIs the app builds by hand resolve here.
     */
    static final String AUTHORITY = "com.android.externalstorage.documents";
    /**
     * The default projection when a caller passes null. These are exactly the columns add() fills.
     */
    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE};

    /** Registers the provider as the system has it. */
    static void register() {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        // MANAGE_DOCUMENTS on both reads and writes means callers reach documents only through URI
        // grants, such as those the picker result carries.
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        // Robolectric creates the provider with this info and registers it for the authority.
        Robolectric.buildContentProvider(StorageDocumentsProvider.class).create(info);
    }

    /** The tree URI the folder picker answers with for {@code folder}. */
    static Uri tree(String folder) {
        // For example, WhatsApp/Media/.Statuses becomes tree document id
        // primary:WhatsApp/Media/.Statuses.
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:" + folder);
    }

    /**
     * On a device the resolver passes every query to a provider with query arguments, the only form a
     * DocumentsProvider answers; Robolectric's passes the older form on as it is.
     */
    @Implements(ContentResolver.class)
    public static class DeviceResolver extends ShadowContentResolver {
        @Implementation
        @Override
        protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // createSqlQueryBundle packs selection, arguments and sort order into a Bundle. The
            // Bundle overload then reaches DocumentsProvider's own query, which dispatches by URI
            // to the callbacks below.
            return query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null);
        }
    }

    @Override
    public boolean onCreate() {
        // There is nothing to set up, because every answer is read from disk at call time.
        return true;
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        MatrixCursor roots = new MatrixCursor(new String[]{Root.COLUMN_ROOT_ID, Root.COLUMN_DOCUMENT_ID, Root.COLUMN_FLAGS, Root.COLUMN_TITLE});
        // There is a single root, primary. Its document id has an empty path, so file() maps it to
        // the storage directory itself.
        roots.addRow(new Object[]{"primary", "primary:", Root.FLAG_SUPPORTS_CREATE | Root.FLAG_SUPPORTS_IS_CHILD, "Internal storage"});
        return roots;
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) {
        // Uses the caller's projection when one is given. MatrixCursor drops values for columns
        // not in it, and leaves null any column add() doesn't fill.
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        // A missing file adds no row, so the cursor comes back empty instead of the call failing.
        add(cursor, documentId);
        return cursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentId, String[] projection, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        // If the parent folder is gone, list() returns null and the sort throws. Listing a deleted
        // tree therefore fails rather than answering empty.
        String[] names = file(parentId).list();
        // In name order, so tests know which cell is which.
        Arrays.sort(names);
        for (String name : names) {
            // A child id appends the name to the parent id, for example
            // primary:WhatsApp/Media/.Statuses/a.jpg.
            add(cursor, parentId + "/" + name);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
        // Opens the real file in the mode the caller asks for, such as r or rw. A missing file
        // throws FileNotFoundException.
        return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public boolean isChildDocument(String parentId, String documentId) {
        // A plain prefix test on ids. The trailing slash stops primary:A/Bc from counting as a
        // child of primary:A/B.
        return documentId.startsWith(parentId + "/");
    }

    private static File file(String documentId) {
        // For example, primary:WhatsApp/x maps to WhatsApp/x under the external storage directory.
        return new File(Environment.getExternalStorageDirectory(), documentId.substring("primary:".length()));
    }

    private static void add(MatrixCursor cursor, String documentId) {
        File file = file(documentId);
        if (file.exists()) {
            // Folders advertise create support, and files advertise write and delete. Every file
            // reports the generic octet-stream type, whatever its extension.
            cursor.newRow()
                    .add(Document.COLUMN_DOCUMENT_ID, documentId)
                    .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                    .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
                    .add(Document.COLUMN_FLAGS, file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE
                            : Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE)
                    .add(Document.COLUMN_SIZE, file.length());
        }
    }
}
