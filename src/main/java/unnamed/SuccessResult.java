package unnamed;

/** The value an async call succeeds with; a continuation resumes with it as it is. */
public class SuccessResult {
}
