package unnamed;

/** A launch for a result: the fragment that asked and its request code. */
public final class PendingResult {
    public final String fragmentTag;
    public final int requestCode;

    public PendingResult(String fragmentTag, int requestCode) {
        this.fragmentTag = fragmentTag;
        this.requestCode = requestCode;
    }
}
