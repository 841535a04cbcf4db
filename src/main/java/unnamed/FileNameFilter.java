package unnamed;

import java.io.File;

/**
 * Kind 6 accepts the files worth listing: not empty, and neither they nor a folder above them
 * hidden. Kind 7 turns such a file into its row {name, path, size, date}, date in seconds as the
 * media store gives it.
 */
public final class FileNameFilter {
    public final int kind;

    public FileNameFilter(int kind) {
        this.kind = kind;
    }

    public Object invoke(Object item) {
        File file = (File) item;
        if (this.kind == 6) {
            return file.isFile() && file.length() != 0L && !file.getName().startsWith(".")
                    && !StringSearch.contains(file.getPath(), "/.");
        }
        return MapUtils.mapOf(new MediaEntry[]{new MediaEntry("name", file.getName()),
                new MediaEntry("path", file.getPath()), new MediaEntry("size", file.length()),
                new MediaEntry("date", file.lastModified() / 1000L)});
    }
}
