/*
 * Wraps an int array as a value with element-wise equality, a matching hash and list-style text.
 * The array is stored as given, not copied, so later writes to it change what equals, hashCode and
 * toString see. size stays fixed at the length the array had at construction.
 */
package unnamed;

import java.io.Serializable;

public final class IntArrayWrapper implements Serializable {
    public static final IntArrayWrapper EMPTY = new IntArrayWrapper(new int[0]);
    public final int[] values;
    public final int size;

    public IntArrayWrapper(int[] values) {
        int length = values.length;
        this.values = values;
        this.size = length;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof IntArrayWrapper) {
            IntArrayWrapper that = (IntArrayWrapper) other;
            int size = this.size;
            // Arrays of different sizes are never equal. Arrays of the same size are compared
            // index by index, stopping at the first difference.
            if (size == that.size) {
                int index = 0;
                while (index < size) {
                    Checks.checkElementIndex(index, size);
                    int leftValue = this.values[index];
                    Checks.checkElementIndex(index, that.size);
                    if (leftValue != that.values[index]) {
                        return false;
                    }
                    index++;
                }
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < this.size; i++) {
            // Uses the same formula as java.util.Arrays.hashCode, so equal contents hash alike.
            // For example, [1, 2] gives (31 + 1) * 31 + 2 = 994.
            result = (result * 31) + this.values[i];
        }
        return result;
    }

    @Override // java.lang.Object
    public final String toString() {
        if (this.size == 0) {
            return "[]";
        }
        // For example, [1, 2, 3] prints as "[1, 2, 3]". The capacity is only an initial estimate.
        StringBuilder sb = new StringBuilder(this.size * 5);
        sb.append('[');
        sb.append(this.values[0]);
        for (int i = 1; i < this.size; i++) {
            sb.append(", ");
            sb.append(this.values[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
