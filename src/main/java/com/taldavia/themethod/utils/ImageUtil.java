package com.taldavia.themethod.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Puts a picked or taken photo upright before it is uploaded.
 */
public class ImageUtil {

    /**
     * The rotation that the photo's EXIF orientation asks for: 0, 90, 180 or 270.
     */
    public static int getBitmapDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as JPEG to a file of the same name in the app's temporary folder and
     * returns that file; the photo at path is left as it was. When there is no bitmap or it can't
     * be written, the photo at path is returned.
     */
    public static File getFileFromBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        if (bitmap != null) {
            File copy = new File(System.getProperty("java.io.tmpdir"), file.getName());
            try (FileOutputStream out = new FileOutputStream(copy)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return copy;
            } catch (IOException e) {
                LogUtil.d("ImageUtil", "getFileFromBitmap: " + e.getMessage());
            }
        }
        return file;
    }
}
