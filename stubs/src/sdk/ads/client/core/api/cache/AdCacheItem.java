package sdk.ads.client.core.api.cache;

/** Stand-in for the sdk.ads ad service's cached ad entry (only its type is used). */
public class AdCacheItem {
}
