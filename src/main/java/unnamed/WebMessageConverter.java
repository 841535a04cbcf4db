package unnamed;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/** Turns a web message from the WebView into the app's. */
public final class WebMessageConverter {
    /** Null for a payload type the app does not know. A WebView without payloads sends text. */
    public static WebMessageHolder convert(WebMessageBoundaryInterface message) {
        if (!BoundaryInterfaceReflectionUtil.containsFeature(message.getSupportedFeatures(), "WEB_MESSAGE_ARRAY_BUFFER")) {
            return new WebMessageHolder(message.getData(), null);
        }
        WebMessagePayloadBoundaryInterface payload = BoundaryProxy.wrap(WebMessagePayloadBoundaryInterface.class, message.getMessagePayload());
        switch (payload.getType()) {
            case WebMessagePayloadBoundaryInterface.WebMessagePayloadType.TYPE_STRING:
                return new WebMessageHolder(payload.getAsString(), null);
            case WebMessagePayloadBoundaryInterface.WebMessagePayloadType.TYPE_ARRAY_BUFFER:
                return new WebMessageHolder(null, payload.getAsArrayBuffer());
            default:
                return null;
        }
    }
}
