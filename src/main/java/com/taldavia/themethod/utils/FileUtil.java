/*
 * Maps a Uri to a filesystem path. Document URIs from the external-storage, downloads and media
 * providers are rewritten first: external storage becomes a path directly, while downloads and
 * media become content URIs, media with an id filter. A content URI is then queried for its DATA
 * column and the first row's value returned, a file URI yields its path, and anything else, or a
 * failed or empty query, yields null.
 */
package com.taldavia.themethod.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.net.URISyntaxException;

public class FileUtil {

    public static String getPath(final Context context, Uri uri) throws
            URISyntaxException {

        Uri uriNew = null;
        String selection = null;
        String[] selectionArgs = null;

        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id holds a volume and a relative path split at the colon, so
                // "primary:DCIM/a.jpg" becomes DCIM/a.jpg under the external storage root,
                // whatever the volume.
                final String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // A download id that is not numeric has no path here, and null is returned.
                try {
                    uri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    return null;
                }
                uriNew = uri;
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                // The part before the colon picks the media collection and the part after is the
                // row id for the _id filter; for other types uri stays the document URI while the
                // filter still applies.
                final String type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
                uriNew = uri;
            }
        }
        // Because uri is reassigned in the branches above, uriNew ends up as whatever uri now
        // holds, including an unchanged non-document URI.
        if (null != uri) {
            uriNew = uri;
        }
        if ("content".equalsIgnoreCase(uriNew.getScheme())) {
            String[] projection = {
                    MediaStore.Files.FileColumns.DATA
            };
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver()
                        .query(uriNew, projection, selection, selectionArgs, null);
                if (null != cursor) {
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // A null cursor or one with no rows falls through to return null; a query
                    // exception is printed and also ends in null.
                    if (cursor.moveToFirst()) {
                        return cursor.getString(column_index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // always release the cursor, also when a path was found
                if (null != cursor) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uriNew.getScheme())) {
            return uriNew.getPath();
        }
        return null;
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

}
