package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The files under a root, each directory before what it holds, or a stage over another sequence
 * chosen by mode: 2 keeps the items that the function accepts, 4 replaces each item with the
 * function's result.
 */
public final class FileSequence implements Iterable {
    public final File root;
    public final FileSequence source;
    public final FileNameFilter function;
    public final int mode;

    public FileSequence(File root) {
        this.root = root;
        this.source = null;
        this.function = null;
        this.mode = 0;
    }

    public FileSequence(FileSequence source, FileNameFilter function, int mode) {
        this.root = null;
        this.source = source;
        this.function = function;
        this.mode = mode;
    }

    @Override
    public Iterator iterator() {
        ArrayList items = new ArrayList();
        if (this.source == null) {
            walk(this.root, items);
        } else {
            for (Object item : this.source) {
                if (this.mode == 4) {
                    items.add(this.function.invoke(item));
                } else if ((Boolean) this.function.invoke(item)) {
                    items.add(item);
                }
            }
        }
        return items.iterator();
    }

    private static void walk(File file, ArrayList items) {
        items.add(file);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                walk(child, items);
            }
        }
    }
}
