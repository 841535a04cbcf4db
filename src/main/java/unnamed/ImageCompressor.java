/*
 * Reads an image's bounds, EXIF orientation and type, then decodes it subsampled, turns it
 * upright, scales it to fit optional width and height limits, and encodes it as PNG, JPEG or WebP.
 * compress drives the whole pipeline. readInfo supplies the upright dimensions and the source
 * format, encodeToSize searches for a quality that meets a byte limit, and encode does each single
 * encode. When a byte limit is set and quality alone cannot meet it, compress also shrinks the
 * bitmap in steps. copyExif runs on its own and copies selected metadata from the source file to
 * the written output, marking the output upright.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Locale;

public final class ImageCompressor {
    // EXIF tags carried over from the source file to the compressed file
    public static final List EXIF_TAGS = CollectionUtils.listOf(new String[]{"Make", "Model", "Software", "FNumber", "ApertureValue",
            "MaxApertureValue", "ExposureTime", "ExposureBiasValue", "ExposureProgram", "ExposureMode",
            "ShutterSpeedValue", "BrightnessValue", "FocalLength", "FocalLengthIn35mmFilm", "Flash", "MeteringMode",
            "WhiteBalance", "ISOSpeedRatings", "SensingMethod", "DigitalZoomRatio", "SceneCaptureType", "Contrast",
            "Saturation", "Sharpness", "DateTime", "DateTimeOriginal", "DateTimeDigitized", "SubSecTime",
            "SubSecTimeOriginal", "SubSecTimeDigitized", "GPSLatitude", "GPSLatitudeRef", "GPSLongitude",
            "GPSLongitudeRef", "GPSAltitude", "GPSAltitudeRef", "GPSTimeStamp", "GPSDateStamp", "GPSProcessingMethod",
            "GPSSpeed", "GPSSpeedRef", "GPSImgDirection", "GPSImgDirectionRef", "ImageDescription", "Artist",
            "Copyright", "UserComment"});
    public final Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    /**
     * Copies each listed tag the source has and leaves the target's other tags as they are. Any
     * failure, such as an unreadable file or a format ExifInterface cannot write, is logged and
     * swallowed, so the caller gets no signal.
     */
    public static void copyExif(String sourcePath, String targetPath) {
        try {
            ExifInterface source = new ExifInterface(sourcePath);
            ExifInterface target = new ExifInterface(targetPath);
            for (String tag : (List<String>) EXIF_TAGS) {
                String value = source.getAttribute(tag);
                if (value != null) {
                    target.setAttribute(tag, value);
                }
            }
            // the pixels have already been rotated upright
            target.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            target.saveAttributes();
        } catch (Throwable e) {
            Log.w("FlutterCompress", "keepExif: could not copy EXIF from ".concat(sourcePath), e);
        }
    }

    /**
     * Returns the encoded bytes with their final width, height and format, plus whether the
     * savings fall short. Each bitmap this method creates is recycled before it returns or
     * rethrows.
     */
    public static CompressResult compress(ImageSource source, long originalSize, CompressRequest request) {
        ImageInfo info = readInfo(source);
        int sourceWidth = info.width;
        String format = request.format;
        boolean lossless = request.lossless;
        if (format == null) {
            format = info.format;
        }
        // There is no HEIC encoder here, and encode would write JPEG anyway. Naming the format
        // jpeg up front keeps adjustQuality and the reported format in line with the bytes.
        if (format.equals("heic")) {
            format = "jpeg";
        }
        // only lossy jpeg and webp output can trade quality for size
        boolean adjustQuality = !lossless && (format.equals("jpeg") || format.equals("webp"));
        Number maxSizeKb;
        Integer maxBytes;
        // The byte limit applies only to lossy output. For example, maxSizeKb 500 gives 512000
        // bytes, and a fractional 1.5 truncates to 1, giving 1024.
        if (!lossless && (maxSizeKb = request.maxSizeKb) != null) {
            maxBytes = maxSizeKb.intValue() * 1024;
        } else {
            maxBytes = null;
        }
        Integer maxWidth = request.maxWidth;
        Integer maxHeight = request.maxHeight;
        int sourceHeight = info.height;
        double width = sourceWidth;
        double height = sourceHeight;
        // Width is fitted first, and height is then checked against the already scaled value, so
        // the aspect ratio holds and images are never enlarged. For example, 4000x3000 with
        // maxWidth 1000 and maxHeight 500 becomes 1000x750, then 666.67x500, which truncates to
        // 666x500.
        if (maxWidth != null && width > maxWidth.intValue()) {
            double scale = maxWidth.intValue() / width;
            width *= scale;
            height *= scale;
        }
        if (maxHeight != null && height > maxHeight.intValue()) {
            double scale = maxHeight.intValue() / height;
            width *= scale;
            height *= scale;
        }
        int targetWidth = (int) width;
        // Truncation can reach 0 for extreme aspect ratios, and a bitmap cannot be scaled to a
        // zero side, so each side is kept at 1 or more.
        if (targetWidth < 1) {
            targetWidth = 1;
        }
        int targetHeight = (int) height;
        if (targetHeight < 1) {
            targetHeight = 1;
        }
        // largest power-of-two subsampling that still covers the target size
        int sampleSize = 1;
        // Example: 4000x3000 targeted at 666x500. A sample size of 2 gives 2000x1500 and 4 gives
        // 1000x750, both large enough, but 8 gives 500 wide, which is below 666. Decoding
        // therefore uses 4, and only the final scale reaches the exact size. Both sides are
        // divided alike, so comparing upright sizes gives the same answer as comparing stored
        // sizes.
        while (true) {
            int nextSampleSize = sampleSize * 2;
            if (sourceWidth / nextSampleSize < targetWidth || sourceHeight / nextSampleSize < targetHeight) {
                break;
            }
            sampleSize = nextSampleSize;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap decoded = source.decodeBitmap(options);
        // A null bitmap means the platform could not decode the pixels even though readInfo read
        // the bounds.
        if (decoded == null) {
            ErrorLogger.fail("Could not decode image");
            return null;
        }
        // apply the EXIF orientation to the pixels
        Matrix matrix = new Matrix();
        boolean transformed = true;
        // Maps each EXIF orientation to a matrix so that, after createBitmap, the bitmap's width
        // and height match readInfo's upright values. Values not listed, including normal and
        // undefined, leave the pixels as decoded.
        switch (info.orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1.0F, 1.0F);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180.0F);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1.0F, -1.0F);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.postRotate(90.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90.0F);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.postRotate(270.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270.0F);
                break;
            default:
                transformed = false;
                break;
        }
        Bitmap bitmap;
        if (transformed) {
            bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            // createBitmap may hand back the same instance, so the source is recycled only when a
            // new bitmap was made. Recycling the one still in use would break the later encode.
            if (bitmap != decoded) {
                decoded.recycle();
            }
        } else {
            bitmap = decoded;
        }
        // Subsampling only reaches a power-of-two fraction of the source, so the size can still
        // differ from the target here. This scale produces the exact target size.
        if (bitmap.getWidth() != targetWidth || bitmap.getHeight() != targetHeight) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        CompressResult result;
        try {
            byte[] data;
            if (maxBytes != null) {
                // The first search may lower quality all the way to 1 before any shrinking is
                // tried.
                EncodedImage encoded = encodeToSize(bitmap, format, adjustQuality, maxBytes, 1);
                int attempts = 0;
                // shrink the bitmap while the output is still too large
                while (true) {
                    data = encoded.data;
                    // Stops when the bytes fit, after five shrinks, or once the width is 32 or
                    // less. The last encoding is kept even if it is still over the limit. Each
                    // shrink keeps three quarters of each side with integer division, so 1000 wide
                    // becomes 750, 562, 421, 315 and then 236.
                    if (data.length <= maxBytes.intValue() || attempts >= 5 || bitmap.getWidth() <= 32) {
                        break;
                    }
                    Bitmap smaller = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 3 / 4,
                            bitmap.getHeight() * 3 / 4, true);
                    if (smaller != bitmap) {
                        bitmap.recycle();
                    }
                    bitmap = smaller;
                    // An over-limit result from encodeToSize carries the floor it was searched
                    // from, or 100 for formats whose quality is fixed, where the value is ignored.
                    // Each retry therefore searches the same quality range on a smaller bitmap.
                    encoded = encodeToSize(bitmap, format, adjustQuality, maxBytes, encoded.quality);
                    attempts++;
                }
            } else {
                // Without a byte limit a single encode runs: at the requested quality for lossy
                // JPEG or WebP, and at 100 otherwise.
                data = encode(bitmap, format, adjustQuality ? request.quality : 100, lossless);
            }
            long size = data.length;
            boolean requireSavings = request.requireSavings;
            int minSavingPercent = request.minSavingPercent;
            // Savings fall short when the output is not at least minSavingPercent smaller than the
            // original. For example, originalSize 200000 and 10 percent give a threshold of
            // 180000, so 185000 bytes is flagged. A non-positive originalSize never flags.
            boolean insufficientSavings = requireSavings && originalSize > 0L
                    && size >= originalSize - minSavingPercent * originalSize / 100L;
            result = new CompressResult(data, bitmap.getWidth(), bitmap.getHeight(), format, insufficientSavings, info);
        } catch (Throwable e) {
            // Frees the current bitmap's pixels on failure too, then rethrows.
            bitmap.recycle();
            throw e;
        }
        // The result already holds the bytes and the dimensions read above, so recycling the
        // bitmap here loses nothing.
        bitmap.recycle();
        return result;
    }

    /**
     * Any format other than png or webp is written as JPEG, and PNG ignores quality. From API 30,
     * WebP honours the lossless flag; earlier releases use the single WEBP format and the flag has
     * no effect.
     */
    public static byte[] encode(Bitmap bitmap, String format, int quality, boolean lossless) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap.CompressFormat compressFormat;
        if (ObjectUtils.areEqual(format, "png")) {
            compressFormat = Bitmap.CompressFormat.PNG;
        } else if (ObjectUtils.areEqual(format, "webp")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                compressFormat = lossless ? Bitmap.CompressFormat.WEBP_LOSSLESS : Bitmap.CompressFormat.WEBP_LOSSY;
            } else {
                compressFormat = Bitmap.CompressFormat.WEBP;
            }
        } else {
            compressFormat = Bitmap.CompressFormat.JPEG;
        }
        bitmap.compress(compressFormat, quality, stream);
        return stream.toByteArray();
    }

    /**
     * Returns the encoding together with the quality used. If quality is not adjustable, one
     * encode at 100 is returned whatever its size. Otherwise quality 100 is tried first, then a
     * binary search runs over minQuality to 99, on the assumption that size rises with quality.
     */
    public static EncodedImage encodeToSize(Bitmap bitmap, String format, boolean adjustQuality, int maxBytes,
            int minQuality) {
        if (!adjustQuality) {
            return new EncodedImage(encode(bitmap, format, 100, false), 100);
        }
        byte[] full = encode(bitmap, format, 100, false);
        if (full.length <= maxBytes) {
            return new EncodedImage(full, 100);
        }
        // binary search for the highest quality that still fits
        int high = 99;
        byte[] best = null;
        int low = minQuality;
        int bestQuality = low;
        // Example: if every quality up to 70 fits and minQuality is 1, the probes run 50, 75, 62,
        // 68, 71, 69, 70, and 70 is returned with its bytes.
        while (low <= high) {
            int mid = (low + high) / 2;
            byte[] candidate = encode(bitmap, format, mid, false);
            if (candidate.length <= maxBytes) {
                low = mid + 1;
                bestQuality = mid;
                best = candidate;
                continue;
            }
            high = mid - 1;
        }
        // If no quality in the range fits, best stays null and the encode at minQuality is
        // returned anyway, over the limit. A minQuality above 99 skips the loop and also lands
        // here.
        return new EncodedImage(best == null ? encode(bitmap, format, minQuality, false) : best, bestQuality);
    }

    /**
     * Returns the upright width and height, the format and the raw EXIF orientation, without
     * decoding any pixels.
     */
    public static ImageInfo readInfo(ImageSource source) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the decoder fills only the out fields and returns no bitmap, so
        // the call's return value goes unused.
        options.inJustDecodeBounds = true;
        source.decodeBitmap(options);
        // Non-positive bounds mean the data was not recognized as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            ErrorLogger.fail("Could not read image");
            return null;
        }
        int orientation = source.readExifOrientation();
        // these orientations swap width and height
        boolean rotated = orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270
                || orientation == ExifInterface.ORIENTATION_TRANSPOSE || orientation == ExifInterface.ORIENTATION_TRANSVERSE;
        String subtype = null;
        String mimeType = options.outMimeType;
        if (mimeType != null) {
            // The subtype is lowercased with Locale.ROOT so the match does not depend on the
            // device locale.
            subtype = StringUtils.removePrefix(mimeType, "image/").toLowerCase(Locale.ROOT);
        }
        String format;
        if (subtype != null) {
            // Any other subtype, such as gif or bmp, falls back to jpeg, as does a missing MIME
            // type; encode also writes JPEG for those.
            switch (subtype) {
                case "png":
                    format = "png";
                    break;
                case "heic":
                case "heif":
                    format = "heic";
                    break;
                case "webp":
                    format = "webp";
                    break;
                default:
                    format = "jpeg";
                    break;
            }
        } else {
            format = "jpeg";
        }
        // For the swapping orientations the stored sides are exchanged. For example, a 4000x3000
        // file tagged rotate-90 reports 3000 wide and 4000 high. The constructor takes width,
        // format, height and orientation in that order.
        return new ImageInfo(rotated ? options.outHeight : options.outWidth, format,
                rotated ? options.outWidth : options.outHeight, orientation);
    }
}
