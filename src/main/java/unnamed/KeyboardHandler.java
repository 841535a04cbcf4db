package unnamed;

import java.util.HashMap;

/**
 * The handler of the keyboard channel, for the PluginHandler that registered it. getKeyboardState
 * answers the keys held down, physical to logical key id: none, as no key events reach this side.
 */
public final class KeyboardHandler implements MethodCallHandler {
    public final PluginHandler owner;

    public KeyboardHandler(PluginHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        if ("getKeyboardState".equals(call.method)) {
            result.success(new HashMap<Long, Long>());
        } else {
            result.notImplemented();
        }
    }
}
