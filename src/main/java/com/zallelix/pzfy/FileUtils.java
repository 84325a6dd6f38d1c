package com.zallelix.pzfy;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns the Uri of a picked or opened file into a file system path.
 */
public class FileUtils {

    /**
     * A file Uri, or one with no scheme, gives its path; a content Uri gives the _data column of
     * its row. Anything else, or a row without that column, gives null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        // A null Uri gives null rather than throwing.
        if (uri == null) return null;
        String scheme = uri.getScheme();
        // A Uri with no scheme counts as a bare path, so "/sdcard/a.pdf" comes back unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // An empty cursor, or a provider that leaves out _data (index -1), gives null.
                // Only the first row is read.
                if (cursor.moveToFirst() && index > -1) {
                    data = cursor.getString(index);
                }
                cursor.close();
            }
        }
        return data;
    }
}
