/*
 * Looks up a media store row's file path by id, then decodes the image or takes a video frame. It
 * scales the picture down and replies through the result wrapper. Any failure along the way
 * becomes one error reply.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

import school.zendegi.MainActivity;

/**
 * Makes the thumbnail of one media store row, no side longer than size, and answers with its JPEG
 * bytes, or null when the row, its file or a picture of it is missing.
 */
public final class MediaThumbnailTask implements Runnable {
    public final MainActivity activity;
    public final long id;
    public final boolean isVideo;
    public final int size;
    public final ResultWrapper result;

    public MediaThumbnailTask(MainActivity activity, long id, boolean isVideo, int size, ResultWrapper result) {
        this.activity = activity;
        this.id = id;
        this.isVideo = isVideo;
        this.size = size;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            String path = null;
            // Queries the external files collection for the _data column of the row with this _id;
            // a missing row leaves path null.
            Cursor cursor = this.activity.storage.context.getContentResolver().query(
                    MediaStore.Files.getContentUri("external"), new String[]{"_data"}, "_id = ?",
                    new String[]{String.valueOf(this.id)}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
            // A missing path, or a file that cannot be decoded, ends as success(null) rather than
            // an error.
            Bitmap bitmap = path == null ? null : this.isVideo ? videoFrame(path) : decode(path);
            if (bitmap == null) {
                this.result.success(null);
                return;
            }
            // The picture is never enlarged: size 200 on an 800x600 bitmap gives 0.25 and 200x150,
            // while a 150x100 bitmap keeps scale 1.
            float scale = Math.min(1f, (float) this.size / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            // Math.max keeps each side at least one pixel: 4000x2 at size 200 gives 2 times 0.05,
            // which rounds to 0 and becomes 1.
            Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            this.result.success(stream.toByteArray());
        } catch (Exception e) {
            // Every exception is reported under the code THUMBNAIL_ERROR with its message.
            this.result.error("THUMBNAIL_ERROR", e.getMessage(), null);
        }
    }

    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without decoding any pixels.
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The largest power of two that keeps both sides at or above size.
        while (options.outWidth / (options.inSampleSize * 2) >= this.size
                && options.outHeight / (options.inSampleSize * 2) >= this.size) {
            // A 4000x3000 file at size 200 doubles the sample size to 8 (500x375), since at 16 the
            // height 187 would fall below 200.
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    private static Bitmap videoFrame(String path) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The retriever picks the frame itself; a null frame leads to success(null).
            return retriever.getFrameAtTime();
        } finally {
            // Runs in finally, so the retriever is released even when setDataSource throws.
            retriever.release();
        }
    }
}
