package unnamed;

import java.io.IOException;

/** Copies the camera, time, place and orientation tags from one image file's Exif to another's. */
public final class ExifCopier {
    static final String[] TAGS = {"FNumber", "ExposureTime", "ISOSpeedRatings", "GPSAltitude", "GPSAltitudeRef",
            "FocalLength", "GPSDateStamp", "WhiteBalance", "GPSProcessingMethod", "GPSTimeStamp", "DateTime", "Flash",
            "GPSLatitude", "GPSLatitudeRef", "GPSLongitude", "GPSLongitudeRef", "Make", "Model", "Orientation"};

    public static void copy(ExifSource from, ExifSource to) throws IOException {
        for (String tag : TAGS) {
            String value = from.getAttribute(tag);
            if (value != null) {
                to.setAttribute(tag, value);
            }
        }
        to.saveAttributes();
    }
}
