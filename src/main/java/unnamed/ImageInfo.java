package unnamed;

/**
 * A source image: its upright size, its format and its EXIF orientation.
 */
public final class ImageInfo {
    public final int width;
    public final String format;
    public final int height;
    public final int orientation;

    public ImageInfo(int width, String format, int height, int orientation) {
        this.width = width;
        this.format = format;
        this.height = height;
        this.orientation = orientation;
    }
}
