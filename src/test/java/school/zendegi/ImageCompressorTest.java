/*
 * Checks the image compressor and its EXIF copier against JPEG and PNG inputs built in memory
 * under Robolectric. The jpeg helper writes a bitmap as a JPEG and then stamps EXIF tags into that
 * file. This lets the compress test feed rotated bytes and gives the copyExif test a Make tag to
 * look for. compress receives a PluginHandler wrapping the raw bytes, a byte length and a
 * CompressRequest, and the tests read format, size, dimensions and savings flags from the
 * CompressResult.
 */
package school.zendegi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CompressRequest;
import unnamed.CompressResult;
import unnamed.ImageCompressor;
import unnamed.PluginHandler;

@RunWith(RobolectricTestRunner.class)
public class ImageCompressorTest {
    static File jpeg(Bitmap bitmap, String orientation) throws Exception {
        File file = File.createTempFile("img", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // EXIF tags are written only after the JPEG is fully flushed and closed, since
        // saveAttributes rewrites the existing file in place.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute("Orientation", orientation);
        exif.setAttribute("Make", "Zendegi");
        exif.saveAttributes();
        return file;
    }

    @Test
    public void compressTurnsUprightScalesAndKeepsToTheBudget() throws Exception {
        Bitmap halves = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.RED);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                halves.setPixel(x, y, Color.BLUE);
            }
        }
        // EXIF orientation 6 means the stored pixels must turn 90 degrees clockwise to be upright,
        // so the 40 by 20 image with red on the left becomes 20 by 40 with red on top.
        byte[] rotated = Files.readAllBytes(jpeg(halves, "6").toPath());
        CompressRequest request = new CompressRequest();
        request.maxWidth = 10;
        request.quality = 90;
        CompressResult result = ImageCompressor.compress(new PluginHandler(0, rotated), rotated.length, request);
        assertEquals("jpeg", result.format);
        assertEquals(6, result.sourceInfo.orientation);
        Bitmap upright = BitmapFactory.decodeByteArray(result.data, 0, result.data.length);
        // Scaling that upright 20 by 40 image to maxWidth 10 halves both sides, giving 10 by 20;
        // pixel (5, 2) then lies in the red top half and (5, 17) in the blue bottom half.
        assertEquals(10, upright.getWidth());
        assertEquals(20, upright.getHeight());
        assertTrue(Color.red(upright.getPixel(5, 2)) > 200 && Color.blue(upright.getPixel(5, 17)) > 200);

        Bitmap noise = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // A fixed seed keeps the noise identical between runs, and OR-ing in 0xFF000000 makes each
        // pixel opaque; random pixels compress badly, which pushes the compressor to shrink the
        // image to fit.
        Random random = new Random(1);
        for (int i = 0; i < 300 * 300; i++) {
            noise.setPixel(i % 300, i / 300, random.nextInt() | 0xFF000000);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        noise.compress(Bitmap.CompressFormat.PNG, 100, png);
        request = new CompressRequest();
        request.format = "webp";
        request.maxSizeKb = 4;
        request.requireSavings = true;
        request.minSavingPercent = 10;
        // maxSizeKb 4 is a 4096-byte budget and the length passed is 4200, so even a result
        // exactly at the budget saves only about 2.5 percent, under the 10 percent asked for.
        result = ImageCompressor.compress(new PluginHandler(0, png.toByteArray()), 4200, request);
        assertTrue(result.data.length <= 4096 && result.width < 300);
        assertTrue(result.insufficientSavings);
        assertEquals("png", result.sourceInfo.format);

        // Three arbitrary bytes cannot be decoded as an image, so compress is expected to fail
        // with this message rather than return a result.
        assertEquals("Could not read image", assertThrows(IllegalStateException.class,
                () -> ImageCompressor.compress(new PluginHandler(0, new byte[]{1, 2, 3}), 3, new CompressRequest())).getMessage());
    }

    @Test
    public void copyExifCarriesTheListedTagsAndSetsUpright() throws Exception {
        File source = jpeg(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "8");
        File target = File.createTempFile("out", ".jpg");
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(target));
        // The source is tagged orientation 8, yet the copy must read 1, while other tags such as
        // Make carry over unchanged.
        ImageCompressor.copyExif(source.getPath(), target.getPath());
        ExifInterface copied = new ExifInterface(target.getPath());
        assertEquals("Zendegi", copied.getAttribute("Make"));
        assertEquals("1", copied.getAttribute("Orientation"));
    }
}
