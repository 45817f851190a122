/*
 * Holds one static helper that turns stored image bytes into a Bitmap.
 */
package com.syvatro.malayalamrecipe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Utils {

    // Decodes an image blob read from data.db
    public static Bitmap getImage(byte[] image) {
        // Decodes the whole array from offset 0; a null array throws on image.length.
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }
}
