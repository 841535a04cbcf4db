package unnamed;

import android.content.Intent;

import java.util.ArrayList;

/** A fragment, with the fragments it holds. A fragment that launches for results overrides deliverResult. */
public class FragmentRecord {
    public final String tag;
    public final ArrayList<FragmentRecord> children = new ArrayList<>();

    public FragmentRecord(String tag) {
        this.tag = tag;
    }

    /** This fragment or the first one under it with the tag, or null. */
    public FragmentRecord findFragment(String tag) {
        if (this.tag.equals(tag)) {
            return this;
        }
        for (FragmentRecord child : this.children) {
            FragmentRecord found = child.findFragment(tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void deliverResult(int requestCode, int resultCode, Intent data) {
    }
}
