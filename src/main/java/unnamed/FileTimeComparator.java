package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * Kind 4 orders file rows by their "date", newest first.
 */
public final class FileTimeComparator implements Comparator {
    public final int kind;

    public FileTimeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Long.compare((Long) ((Map) second).get("date"), (Long) ((Map) first).get("date"));
    }
}
