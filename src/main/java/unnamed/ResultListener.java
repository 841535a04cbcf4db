package unnamed;

/** Hears that an async call succeeded (a SuccessResult). */
public interface ResultListener {
    void onResult(Object result);
}
