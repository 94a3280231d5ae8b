package unnamed;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

/**
 * The image loader's memory cache of decoded bitmaps, keyed as the loader keys them.
 */
public final class ImageCache {

    private final MemoryCache cache;

    ImageCache(MemoryCache cache) {
        this.cache = cache;
    }

    /**
     * The cached bitmap whose key starts with the URL (the loader adds the view size), or null.
     */
    public Object get(String url) {
        if (url == null) {
            return null;
        }
        for (String key : cache.keys()) {
            if (key.equals(url) || key.startsWith(url + "_")) {
                return cache.get(key);
            }
        }
        return null;
    }
}
