package unnamed;

import android.content.Intent;

/** An activity result: its code and the data it returned. */
public final class ActivityResultData {
    public final int resultCode;
    public final Intent payload;

    public ActivityResultData(int resultCode, Intent payload) {
        this.resultCode = resultCode;
        this.payload = payload;
    }
}
