/*
 * The outcome of one compression: the encoded bytes with their width, height and format, a flag
 * for too little saving, and the ImageInfo of the source image.
 */
package unnamed;

public final class CompressResult {
    public final byte[] data;
    public final int width;
    public final int height;
    public final String format;
    public final boolean insufficientSavings;
    public final ImageInfo sourceInfo;

    public CompressResult(byte[] data, int width, int height, String format, boolean insufficientSavings, ImageInfo sourceInfo) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.format = format;
        this.insufficientSavings = insufficientSavings;
        this.sourceInfo = sourceInfo;
    }
}
