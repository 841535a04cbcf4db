package unnamed;

/** An encoded image: decodable, with the Exif orientation it was taken in (1 when unknown). */
public interface ImageSource extends BitmapDecoder {
    int readExifOrientation();
}
