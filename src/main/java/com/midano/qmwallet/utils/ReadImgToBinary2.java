/*
 * Turns an image file into a downsampled Bitmap and that Bitmap into Base64 text. getBitmap reads
 * only the bounds first, picks a power-of-two sample size, then decodes. imgToBase64 compresses
 * the result at quality 80.
 */
package com.midano.qmwallet.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ReadImgToBinary2 {
    /**
     * Decodes the image file, sampled down by powers of two while it stays at least w x h. A size
     * of 0 (a view not laid out yet) decodes at full size.
     */
    public static Bitmap getBitmap(String path, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: a 4000x3000 file with w=1000 and h=700. Halving gives 2000x1500, which fits;
        // quartering gives 1000x750, which still fits; an eighth would be 500 wide, so the loop
        // stops with sample 4.
        while (w > 0 && h > 0 && options.outWidth / (sample * 2) >= w && options.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * @param bitmap the decoded image, or null to decode it from path at w x h
     * @param format the compression, or null for JPEG
     * @return the compressed image in Base64, without line breaks
     */
    public static String imgToBase64(String path, int w, int h, Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            // A file BitmapFactory cannot decode yields null here, and the compress call below
            // would then throw NullPointerException.
            bitmap = getBitmap(path, w, h);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : format, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
