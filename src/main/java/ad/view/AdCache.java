/*
 * Holds a process-wide map of cached ad entries by key, created lazily under the class lock on the
 * first getInstance call. Reads and removals lock on the map itself; a null key reads as null and
 * removes nothing.
 */
package ad.view;

import java.util.HashMap;
import java.util.Map;

import sdk.ads.client.core.api.cache.AdCacheItem;

public class AdCache {
    public Map<String, AdCacheItem> cache = new HashMap<>();
    public static AdCache instance;

    public static synchronized AdCache getInstance() {
        if (instance == null) {
            instance = new AdCache();
        }
        return instance;
    }

    public AdCacheItem get(String key) {
        synchronized (cache) {
            if (key != null) {
                return cache.get(key);
            }
            return null;
        }
    }

    public void remove(String key) {
        synchronized (cache) {
            if (key != null) {
                cache.remove(key);
            }
        }
    }

}
