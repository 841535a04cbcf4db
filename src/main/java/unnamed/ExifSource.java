package unnamed;

import android.media.ExifInterface;

import java.io.IOException;

/** The Exif data of an image file. */
public final class ExifSource extends ExifInterface {
    public ExifSource(String path) throws IOException {
        super(path);
    }
}
