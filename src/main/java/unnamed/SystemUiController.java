package unnamed;

/**
 * Shows and hides the status bar for one range of API levels.
 */
public interface SystemUiController {
    void show();

    void hide();

    /**
     * Lets a swipe bring the hidden bar back for a while.
     */
    void restoreBehavior();
}
