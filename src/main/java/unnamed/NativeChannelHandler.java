/*
 * Answers method-channel calls with one of three command sets, chosen by the kind given to the
 * constructor. Kind 0 shows or hides the status bar through a system UI controller picked for the
 * running Android version. Kind 1 lists files, images, videos and audio from shared storage as
 * lists of maps, or hands thumbnail work to a background executor. Every other kind edits a native
 * text field that is looked up by id in the activity's platform views. Most branches end by
 * answering through success, error or notImplemented; getThumbnail instead passes the result on to
 * its task.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import school.zendegi.MainActivity;

/**
 * Apart from its two final fields the handler keeps no state between calls, so one instance serves
 * every call for its kind.
 */
public final class NativeChannelHandler implements MethodCallHandler {
    /**
     * Selects the command set: 0 for system UI, 1 for storage queries, and any other value for
     * text-field commands.
     */
    public final int kind;
    /**
     * Supplies the window, the storage helper and the platform-view registry that the branches
     * below read.
     */
    public final MainActivity activity;

    public NativeChannelHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Dispatches first on kind and then on call.method; an unrecognised method within a known kind
     * is answered with notImplemented rather than an error.
     */
    @Override
    public final void onMethodCall(final MethodCall call, final MethodResult result) {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // Only setStatusBarVisible is handled for this kind; any other method name is
                // answered with notImplemented below.
                if (StringMatcher.matches(call.method, "setStatusBarVisible")) {
                    try {
                        Boolean visibleArg = (Boolean) call.argument("visible");
                        // A missing or null "visible" argument counts as true, so a call without
                        // arguments shows the bar.
                        boolean visible = visibleArg != null ? visibleArg : true;
                        Window window = activity.getWindow();
                        View decorView = activity.getWindow().getDecorView();
                        // Wraps the decor view so that each controller variant receives the same
                        // view helper alongside the window.
                        PlatformViewController viewController = new PlatformViewController(decorView);
                        int sdk = Build.VERSION.SDK_INT;
                        SystemUiController controller;
                        // Newest threshold first: for example SDK 33 fails the API 35 test and
                        // passes the API 30 test, so it gets Api30SystemUiController, while SDK 25
                        // falls through to the legacy controller.
                        if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                            controller = new Api35SystemUiController(window, viewController);
                        } else if (sdk >= Build.VERSION_CODES.R) {
                            controller = new Api30SystemUiController(window, viewController);
                        } else if (sdk >= Build.VERSION_CODES.O) {
                            controller = new Api26SystemUiController(window, viewController);
                        } else {
                            controller = new LegacySystemUiController(window, viewController);
                        }

                        if (visible) {
                            controller.show();
                        } else {
                            // Hiding runs hide and then restoreBehavior, in that order; showing
                            // calls only show.
                            controller.hide();
                            controller.restoreBehavior();
                        }

                        result.success(null);
                    } catch (Exception e) {
                        String message = e.getMessage();
                        result.error("SYSTEM_UI_ERROR", message, null);
                    }
                } else {
                    result.notImplemented();
                }
                return;
            }
            case 1: {
                String method = call.method;
                // A null method name skips the switch and reaches notImplemented at the end of
                // this case.
                if (method != null) {
                    switch (method) {
                        case "getAllFiles": {
                            StorageHelper storage = activity.storage;
                            // With no storage helper the call ends by throwing, without answering
                            // the result; the same guard opens each storage branch except
                            // getThumbnail, which checks later.
                            if (storage == null) {
                                StringMatcher.throwUninitialized("storage");
                                throw null;
                            }

                            ArrayList<Object> files = new ArrayList<>();
                            // The boundary is inclusive: API 29 and below take the file-walk path,
                            // and API 30 and above query MediaStore.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                                // Older devices: walk the external storage directory directly
                                File root = Environment.getExternalStorageDirectory();
                                // Each FileSequence wraps the previous one, so entries pass from
                                // the directory walk through the filter and then the mapper; the
                                // loop below drains the final sequence.
                                FileSequence walk = new FileSequence(root);
                                FileNameFilter filter = new FileNameFilter(6);
                                FileSequence filtered = new FileSequence(walk, filter, 2);
                                FileNameFilter mapper = new FileNameFilter(7);
                                FileSequence mapped = new FileSequence(filtered, mapper, 4);
                                FileTimeComparator comparator = new FileTimeComparator(4);
                                ArrayList<Object> collected = new ArrayList<>();
                                Iterator iterator = mapped.iterator();
                                while (iterator.hasNext()) {
                                    collected.add(iterator.next());
                                }
                                // Sorting needs every entry in memory, which is why the sequence
                                // is first drained into a list.
                                CollectionUtils.sortWith(collected, comparator);
                                // Copies the sorted entries into the result list, keeping the
                                // comparator's order.
                                int count = collected.size();
                                int index = 0;
                                while (index < count) {
                                    Object entry = collected.get(index);
                                    index++;
                                    files.add(entry);
                                }
                            } else {
                                // The list holds one URI, the external Files collection, so the
                                // loop body runs once.
                                Iterator uris = ListUtilsKt.toList(new Uri[]{MediaStore.Files.getContentUri("external")})
                                        .iterator();
                                while (uris.hasNext()) {
                                    Uri uri = (Uri) uris.next();
                                    // The selection drops rows whose display name starts with a
                                    // dot, because "%" in LIKE matches any rest of the name, and
                                    // the sort puts the newest modification first.
                                    String[] projection = {"_data", "_display_name", "_size", "date_modified"};
                                    String[] selectionArgs = {".%"};
                                    Cursor cursor = storage.context.getContentResolver()
                                            .query(uri, projection, "_display_name NOT LIKE ?", selectionArgs,
                                                    "date_modified DESC");
                                    // A null cursor adds nothing, so the call still succeeds,
                                    // possibly with an empty list.
                                    if (cursor != null) {
                                        try {
                                            // getColumnIndexOrThrow throws if a column is absent;
                                            // that exception reaches the handler below, which
                                            // closes the cursor and rethrows.
                                            int dataColumn = cursor.getColumnIndexOrThrow("_data");
                                            int nameColumn = cursor.getColumnIndexOrThrow("_display_name");
                                            int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                                            int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
                                            while (cursor.moveToNext()) {
                                                String name = cursor.getString(nameColumn);
                                                String path = cursor.getString(dataColumn);
                                                // Rows without a file path are skipped, since the
                                                // path is the entry's main value.
                                                if (path == null) {
                                                    continue;
                                                }
                                                long size = cursor.getLong(sizeColumn);
                                                long date = cursor.getLong(dateColumn);
                                                // Skip empty files and anything inside hidden folders
                                                if (size != 0L && !StringSearch.contains(path, "/.")) {
                                                    MediaEntry[] entries = new MediaEntry[4];
                                                    entries[0] = new MediaEntry("name", name);
                                                    entries[1] = new MediaEntry("path", path);
                                                    entries[2] = new MediaEntry("size", size);
                                                    entries[3] = new MediaEntry("date", date);
                                                    // Each kept row becomes a map with the keys name,
                                                    // path, size and date, where name may be null.
                                                    files.add(MapUtils.mapOf(entries));
                                                }
                                            }
                                        } catch (Throwable e) {
                                            try {
                                                throw e;
                                            } finally {
                                                CloseUtils.closeFinally(cursor, e);
                                            }
                                        }
                                        cursor.close();
                                    }
                                }
                            }

                            // Both the walk path and the MediaStore path end here with the same
                            // list, which may be empty.
                            result.success(files);
                            return;
                        }
                        case "getAllMedia": {
                            StorageHelper storage = activity.storage;
                            if (storage == null) {
                                StringMatcher.throwUninitialized("storage");
                                throw null;
                            }

                            ArrayList<Object> media = new ArrayList<>();
                            // Starts from a mutable column list so the optional duration column
                            // can be appended before the projection array is built.
                            ArrayList<String> columns = ListUtilsKt.arrayToMutableList(new String[]{"_id", "_data",
                                    "_display_name", "_size", "media_type", "date_modified"});
                            // The duration column is requested only on API 29 and above; on older
                            // versions durations are read from the video files themselves.
                            boolean hasDurationColumn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
                            if (hasDurationColumn) {
                                columns.add("duration");
                            }

                            String[] projection = columns.toArray(new String[0]);
                            Uri contentUri = MediaStore.Files.getContentUri("external");
                            // The values 1 and 3 are MediaStore's image and video media types, so
                            // only images and videos come back, newest first.
                            String[] selectionArgs = {"1", "3"};
                            Cursor cursor = storage.context.getContentResolver()
                                    .query(contentUri, projection, "media_type = ? OR media_type = ?", selectionArgs,
                                            "date_modified DESC");
                            if (cursor != null) {
                                try {
                                    int idColumn = cursor.getColumnIndexOrThrow("_id");
                                    int nameColumn = cursor.getColumnIndexOrThrow("_display_name");
                                    int dataColumn = cursor.getColumnIndexOrThrow("_data");
                                    int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                                    int typeColumn = cursor.getColumnIndexOrThrow("media_type");
                                    int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
                                    // -1 marks a duration column that was not requested and is
                                    // tested before any read.
                                    int durationColumn = hasDurationColumn ? cursor.getColumnIndexOrThrow("duration") : -1;

                                    while (cursor.moveToNext()) {
                                        long id = cursor.getLong(idColumn);
                                        String displayName = cursor.getString(nameColumn);
                                        // A null display name becomes an empty string, whereas
                                        // getAllFiles and getAudios pass null through.
                                        String name = displayName == null ? "" : displayName;
                                        String path = cursor.getString(dataColumn);
                                        if (path == null) {
                                            continue;
                                        }
                                        long size = cursor.getLong(sizeColumn);
                                        int mediaType = cursor.getInt(typeColumn);
                                        long date = cursor.getLong(dateColumn);
                                        boolean isVideo = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                                        long duration;
                                        // Images always get duration 0; videos use the column when
                                        // it exists and otherwise fall back to the retriever.
                                        if (!isVideo) {
                                            duration = 0L;
                                        } else if (durationColumn != -1) {
                                            duration = cursor.getLong(durationColumn);
                                        } else {
                                            // No duration column available: read it from the file itself
                                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                            try {
                                                retriever.setDataSource(path);
                                                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                                // A missing or non-numeric duration value yields
                                                // null from toLongOrNull and therefore 0, so a file
                                                // whose metadata cannot be read still gets a row.
                                                Long parsed = value != null ? StringNumbers.toLongOrNull(value) : null;
                                                duration = parsed != null ? parsed : 0L;
                                            } catch (Exception e) {
                                                duration = 0L;
                                            } finally {
                                                // release runs in finally and any exception from it
                                                // is swallowed, so a failing release never drops the
                                                // row or aborts the query.
                                                try {
                                                    retriever.release();
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }

                                        MediaEntry idEntry = new MediaEntry("id", id);
                                        MediaEntry nameEntry = new MediaEntry("name", name);
                                        MediaEntry pathEntry = new MediaEntry("path", path);
                                        MediaEntry sizeEntry = new MediaEntry("size", size);
                                        MediaEntry durationEntry = new MediaEntry("duration", duration);
                                        // The selection admits only image and video types, so any
                                        // row that is not a video is labelled "image".
                                        String type = isVideo ? "video" : "image";
                                        MediaEntry typeEntry = new MediaEntry("type", type);
                                        MediaEntry dateEntry = new MediaEntry("date", date);
                                        // Each row becomes a seven-key map: id, name, path, size,
                                        // duration, type and date.
                                        media.add(MapUtils.mapOf(new MediaEntry[]{idEntry, nameEntry, pathEntry,
                                                sizeEntry, durationEntry, typeEntry, dateEntry}));
                                    }
                                } catch (Throwable e) {
                                    try {
                                        throw e;
                                    } finally {
                                        CloseUtils.closeFinally(cursor, e);
                                    }
                                }
                                cursor.close();
                            }

                            result.success(media);
                            return;
                        }
                        case "getAudios": {
                            StorageHelper storage = activity.storage;
                            if (storage == null) {
                                StringMatcher.throwUninitialized("storage");
                                throw null;
                            }

                            ArrayList<Object> audios = new ArrayList<>();
                            // No selection is passed, so every audio row is returned, including
                            // 0-byte files and hidden paths that getAllFiles would drop.
                            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            String[] projection = {"_data", "_display_name", "_size", "date_modified"};
                            Cursor cursor = storage.context.getContentResolver()
                                    .query(uri, projection, null, null, "date_modified DESC");
                            if (cursor != null) {
                                try {
                                    int dataColumn = cursor.getColumnIndexOrThrow("_data");
                                    int nameColumn = cursor.getColumnIndexOrThrow("_display_name");
                                    int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                                    int dateColumn = cursor.getColumnIndexOrThrow("date_modified");

                                    while (cursor.moveToNext()) {
                                        String name = cursor.getString(nameColumn);
                                        String path = cursor.getString(dataColumn);
                                        // Only rows without a path are skipped; size and name are
                                        // copied as read.
                                        if (path == null) {
                                            continue;
                                        }
                                        MediaEntry[] entries = new MediaEntry[4];
                                        long size = cursor.getLong(sizeColumn);
                                        long date = cursor.getLong(dateColumn);
                                        entries[0] = new MediaEntry("name", name);
                                        entries[1] = new MediaEntry("path", path);
                                        entries[2] = new MediaEntry("size", size);
                                        entries[3] = new MediaEntry("date", date);
                                        // Audio entries use the same four keys as getAllFiles,
                                        // sorted newest first by the query.
                                        audios.add(MapUtils.mapOf(entries));
                                    }
                                } catch (Throwable e) {
                                    try {
                                        throw e;
                                    } finally {
                                        CloseUtils.closeFinally(cursor, e);
                                    }
                                }
                                cursor.close();
                            }

                            result.success(audios);
                            return;
                        }
                        case "getThumbnail": {
                            // Reading the id as a Number accepts both Integer and Long values from
                            // the channel.
                            Number idArg = (Number) call.argument("id");
                            Long id;
                            if (idArg != null) {
                                id = idArg.longValue();
                            } else {
                                id = null;
                            }
                            // A missing id is answered with a null success, and no thumbnail work
                            // is queued.
                            if (id == null) {
                                result.success(null);
                                return;
                            }

                            // Only the exact type "video" selects the video path; any other or
                            // missing type is handled as an image.
                            boolean isVideo = StringMatcher.matches(call.argument("type"), "video");
                            Integer sizeArg = (Integer) call.argument("size");
                            // A missing size defaults to 250.
                            int size = sizeArg != null ? sizeArg.intValue() : 250;
                            StorageHelper storage = activity.storage;
                            if (storage == null) {
                                StringMatcher.throwUninitialized("storage");
                                throw null;
                            }
                            // The thumbnail is produced on storage's executor, so this handler
                            // returns without answering; the task receives the result, which must
                            // be a ResultWrapper or the cast throws ClassCastException.
                            storage.executor.execute(new MediaThumbnailTask(activity, id, isVideo, size,
                                    (ResultWrapper) result));
                            return;
                        }
                        default:
                            break;
                    }
                }

                result.notImplemented();
                return;
            }
            default: {
                Object arguments = call.arguments;
                Map args;
                // Anything that is not a Map, including null, is answered with INVALID_ARGS.
                if (arguments instanceof Map) {
                    args = (Map) arguments;
                } else {
                    args = null;
                }

                if (args == null) {
                    result.error("INVALID_ARGS", "Arguments are null", null);
                    return;
                }

                Object idValue = args.get("id");
                String viewId;
                // An id that is not a String counts as missing and is answered with NO_ID.
                if (idValue instanceof String) {
                    viewId = (String) idValue;
                } else {
                    viewId = null;
                }

                if (viewId == null) {
                    result.error("NO_ID", "View id is required", null);
                    return;
                }

                // Ids map to views in the activity's registry; an unknown id is answered with
                // NOT_FOUND, and the message names that id.
                TextInputPlatformView view = (TextInputPlatformView) activity.platformViews.get(viewId);
                if (view == null) {
                    result.error("NOT_FOUND", "NativeEditText not found for id=" + viewId, null);
                    return;
                }

                EditText editText = view.editText;
                String method = call.method;
                if (method != null) {
                    // Argument and view checks run before this switch, so an unknown method sent
                    // with bad arguments gets the argument error, not notImplemented.
                    switch (method) {
                        case "lineCount": {
                            // getLineCount reads the current layout, so a field that has not yet
                            // been laid out reports 0.
                            result.success(editText.getLineCount());
                            return;
                        }
                        case "clearText":
                            // Clearing sends an empty string through setText, so the field's
                            // text-change handling runs as for any edit.
                            editText.setText("");
                            result.success(null);
                            return;
                        case "addFocus": {
                            // Focus is requested before the keyboard is shown; SHOW_IMPLICIT asks
                            // for the keyboard as a non-explicit request.
                            editText.requestFocus();
                            InputMethodManager imm = (InputMethodManager) view.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                            result.success(null);
                            return;
                        }
                        case "insertText": {
                            Object textValue = args.get("text");
                            String textArg = textValue instanceof String ? (String) textValue : null;
                            // Missing or non-string text becomes "", so insertText without text
                            // deletes the current selection.
                            String text = textArg != null ? textArg : "";
                            Editable editable = editText.getEditableText();
                            // Without an editable buffer nothing changes, but the call still
                            // succeeds.
                            if (editable != null) {
                                int selectionStart = editText.getSelectionStart();
                                // getSelectionStart and getSelectionEnd return -1 when the field
                                // has no cursor; clamping to 0 then inserts at the start of the
                                // text.
                                if (selectionStart < 0) {
                                    selectionStart = 0;
                                }

                                int selectionEnd = editText.getSelectionEnd();
                                if (selectionEnd < 0) {
                                    selectionEnd = 0;
                                }

                                // min and max allow a backward selection: with start 7, end 3 and
                                // text "hi", characters 3 to 7 are replaced and the cursor lands
                                // at 3 + 2 = 5, just after the inserted text.
                                editable.replace(Math.min(selectionStart, selectionEnd),
                                        Math.max(selectionStart, selectionEnd), text);
                                int min = Math.min(selectionStart, selectionEnd);
                                editText.setSelection(text.length() + min);
                            }

                            result.success(null);
                            return;
                        }
                        case "setText": {
                            Object textValue = args.get("text");
                            String textArg = textValue instanceof String ? (String) textValue : null;
                            String text = textArg != null ? textArg : "";
                            editText.setText(text);
                            // Moves the cursor to the end of the new text.
                            editText.setSelection(text.length());
                            result.success(null);
                            return;
                        }
                        default:
                            break;
                    }
                }

                // Reached for an unknown method or a null method name, after the view was found.
                result.notImplemented();
                return;
            }
        }
    }
}
