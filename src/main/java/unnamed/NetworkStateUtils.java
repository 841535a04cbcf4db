/*
 * Builds a NetworkState snapshot from a ConnectivityManager, covering connected, validated,
 * metered and not-roaming plus the caller's override flag. Security exceptions are logged rather
 * than thrown, and each of the two catch points has its own fallback.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public abstract class NetworkStateUtils {
    public static final String TAG = WorkLogger.makeTag("NetworkStateTracker");

    public static final NetworkState getNetworkState(ConnectivityManager connectivityManager, boolean isMeteredOverride) {
        connectivityManager.getClass();
        boolean isNotRoaming = false;
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isValidated = false;
            // A null active network counts as not connected.
            boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            try {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities != null) {
                    // A SecurityException here only leaves validation false; the other fields are
                    // still read.
                    isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                }
            } catch (SecurityException e) {
                WorkLogger.get().error(TAG, "Unable to validate active network", e);
            }
            boolean isActiveNetworkMetered = connectivityManager.isActiveNetworkMetered();
            // Not roaming needs a non-null active network, so with none the flag stays false.
            if (activeNetworkInfo != null && !activeNetworkInfo.isRoaming()) {
                isNotRoaming = true;
            }
            return new NetworkState(isConnected, isValidated, isActiveNetworkMetered, isNotRoaming, isMeteredOverride);
        } catch (SecurityException e2) {
            WorkLogger.get().error(TAG, "Unable to get active network state", e2);
            // When the whole read fails, the state reports disconnected, unvalidated and
            // unmetered, with not-roaming set to true.
            return new NetworkState(false, false, false, true, isMeteredOverride);
        }
    }
}
