package ext.coin.sdk.api;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the coin-task service's registry: one instance per service type. */
public class ServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public static synchronized <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no service " + type, e);
            }
            SERVICES.put(type, service);
        }
        return type.cast(service);
    }
}
