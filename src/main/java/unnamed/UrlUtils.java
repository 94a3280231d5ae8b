package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * URL helpers for the requests.
 */
public final class UrlUtils {

    /**
     * The channel recommend data (the "index_flash" banners and per-channel videos). Its host is the
     * API server of the ApiServer setting.
     */
    public static String BASE_URL = AppConfig.getServerAddress() + "/channel/recommend";

    private UrlUtils() {
    }

    /**
     * UTF-8 form encoding; null gives "".
     */
    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public static String decode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * Gives the URL an http scheme when it has none and trims it.
     */
    public static String normalize(String url) {
        if (url == null) {
            return null;
        }
        url = url.trim();
        if (url.length() > 0 && url.indexOf("://") < 0) {
            url = "http://" + url;
        }
        return url;
    }

    /**
     * The query's name/value pairs, values left encoded; a name without "=" maps to "".
     */
    public static Map parseQuery(String url) {
        Map map = new HashMap();
        if (url == null) {
            return map;
        }
        int q = url.indexOf('?');
        String query = q >= 0 ? url.substring(q + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        String[] pairs = query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            if (pairs[i].length() == 0) {
                continue;
            }
            int eq = pairs[i].indexOf('=');
            if (eq < 0) {
                map.put(pairs[i], "");
            } else {
                map.put(pairs[i].substring(0, eq), pairs[i].substring(eq + 1));
            }
        }
        return map;
    }
}
