package unnamed;

import java.util.Set;

public final class HashUtil {
    /**
     * The Set.hashCode contract: the sum of the element hashes, null counting 0.
     */
    public static int setHashCode(Set set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }
}
