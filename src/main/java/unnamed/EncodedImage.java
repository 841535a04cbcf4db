/*
 * Encoded image bytes together with the quality they were encoded at.
 */
package unnamed;

public final class EncodedImage {
    public final byte[] data;
    public final int quality;

    public EncodedImage(byte[] data, int quality) {
        this.data = data;
        this.quality = quality;
    }
}
