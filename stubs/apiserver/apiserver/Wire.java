/* Part of the stand-in for the app's HTTP API server: the names the app puts on the wire. Paths
 * and parameter names that the app keeps in constants (DomainConfig, SettingKeys) are read from
 * those constants, so the server answers whatever value the app gives them; a constant the app
 * does not have (yet) stands for itself, as the app's other unnamed paths do ("/name"). */
package apiserver;

import java.lang.reflect.Field;

final class Wire {
    private Wire() {
    }

    /** The API path held by DomainConfig's constant of this name. */
    static String path(String domainConfigField) {
        String v = constant("app.urlconfig.DomainConfig", domainConfigField);
        return v != null ? v : "/" + domainConfigField;
    }

    /**
     * The request parameter name held by the first of these SettingKeys constants that exists;
     * the last argument is the name used when none does.
     */
    static String key(String... fieldsThenFallback) {
        for (int i = 0; i < fieldsThenFallback.length - 1; i++) {
            String v = constant("app.storage.SettingKeys", fieldsThenFallback[i]);
            if (v != null) {
                return v;
            }
        }
        return fieldsThenFallback[fieldsThenFallback.length - 1];
    }

    private static String constant(String className, String field) {
        try {
            Field f = Class.forName(className).getField(field);
            Object v = f.get(null);
            return v instanceof String ? (String) v : null;
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
