/*
 * Turns a network's capabilities into connection-type names, and for kind 25 answers the
 * content-sensitivity channel for its owner's view. The constructor splits its target by kind, so
 * exactly one of connectivityManager and owner is non-null.
 */
package unnamed;

import android.net.NetworkCapabilities;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Two roles by kind. Kind 25 handles the sensitive-content channel: it sets and reads the content
 * sensitivity (0 auto, 1 sensitive, 2 not sensitive) of the view that its owner holds as target.
 * Other kinds hold the ConnectivityManager that the connectivity channel reads.
 */
public final class ConnectivityHolder implements MethodCallHandler {
    public final int kind;
    public final Object connectivityManager;
    public final PluginHandler owner;

    public ConnectivityHolder(int kind, Object target) {
        this.kind = kind;
        // Kind 25 keeps no manager; any other kind keeps the target as the manager and leaves
        // owner null, and onMethodCall reads owner.
        this.connectivityManager = kind == 25 ? null : target;
        // For kind 25 the target must be a PluginHandler, or this cast throws ClassCastException.
        this.owner = kind == 25 ? (PluginHandler) target : null;
    }

    /** The connection types of a network: "none" without internet, "other" when none is known. */
    public static List<String> capabilitiesToList(NetworkCapabilities capabilities) {
        ArrayList<String> types = new ArrayList<>();
        // Without capabilities or without the internet capability the list is just ["none"], even
        // when a transport such as Wi-Fi is present.
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            types.add("none");
            return types;
        }
        // Transports are not exclusive, so several names can be listed, in this order; a VPN
        // running over Wi-Fi gives ["wifi", "vpn"]. Wi-Fi Aware also counts as "wifi".
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
            types.add("wifi");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            types.add("ethernet");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            types.add("vpn");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            types.add("mobile");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            types.add("bluetooth");
        }
        // Internet over a transport not checked above, with none of the five present, gives
        // ["other"].
        if (types.isEmpty()) {
            types.add("other");
        }
        return types;
    }

    /**
     * Same list as capabilitiesToList; it only forwards.
     */
    public static List<String> fromCapabilities(NetworkCapabilities capabilities) {
        return capabilitiesToList(capabilities);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        // The cast comes before any check, so the owner's target must be a View even for calls
        // that are then refused.
        View view = (View) this.owner.target;
        // Below Android 15 (API 35) every method, known or not, gets this error.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            result.error("error", "Content sensitivity needs Android 15", null);
        } else if ("SensitiveContent.getContentSensitivity".equals(call.method)) {
            result.success(view.getContentSensitivity());
        } else if (!"SensitiveContent.setContentSensitivity".equals(call.method)) {
            // On API 35 and above, any method name other than the two content-sensitivity calls
            // lands here.
            result.notImplemented();
        } else if (!(call.arguments instanceof Integer) || (Integer) call.arguments < 0 || (Integer) call.arguments > 2) {
            // Null, a non-Integer such as a Long 1, or an Integer outside 0..2 such as 3 gets this
            // error, with the value in the message (for example "Unknown content sensitivity: 3").
            result.error("error", "Unknown content sensitivity: " + call.arguments, null);
        } else {
            view.setContentSensitivity((Integer) call.arguments);
            // A successful set answers null.
            result.success(null);
        }
    }
}
