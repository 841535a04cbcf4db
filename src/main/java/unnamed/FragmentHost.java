/*
 * Keeps providers in a HashMap by key; registering an existing key replaces its earlier provider.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Providers registered under string keys.
 */
public class FragmentHost {
    public final Map<String, Object> providers = new HashMap<>();

    public void registerProvider(String key, Object provider) {
        this.providers.put(key, provider);
    }
}
