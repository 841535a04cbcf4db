package unnamed;

/** Hears an activity result (an ActivityResultData). */
public interface ActivityResultListener {
    void onActivityResult(Object result);
}
