package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes an image; with inJustDecodeBounds set, only its size is read into the options. */
public interface BitmapDecoder {
    Bitmap decodeBitmap(BitmapFactory.Options options);
}
