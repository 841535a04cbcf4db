/*
 * Keeps named key templates in one shared, thread-safe map.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named key templates (parameters), such as "AES256_SIV".
 */
public final class TemplateRegistry {
    public static final TemplateRegistry instance = new TemplateRegistry();
    public final Map<String, Object> templates = new ConcurrentHashMap<>();

    public void registerTemplates(Map<String, ?> named) {
        // A name registered again replaces the earlier template.
        templates.putAll(named);
    }
}
