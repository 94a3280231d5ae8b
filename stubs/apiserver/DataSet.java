/*
 * Part of the video API stand-in (see VideoApiServer): the data set it serves, read from data.json
 * and posters/ beside it.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DataSet {

    /** Channel type names in the app's numbering (VideoTypeParser): movie 1 ... comic 4, short 5. */
    static final String[] TYPES = { "url", "movie", "tvplay", "tvshow", "comic", "short" };

    private final File dir;
    private final List<JSONObject> videos = new ArrayList<JSONObject>();
    private final List<JSONObject> banners = new ArrayList<JSONObject>();

    DataSet(File dir) throws IOException {
        this.dir = dir;
        try {
            JSONObject json = new JSONObject(new String(VideoApiServer.readAll(
                    new FileInputStream(new File(dir, "data.json"))), "UTF-8"));
            JSONArray array = json.getJSONArray("videos");
            for (int i = 0; i < array.length(); i++) {
                videos.add(array.getJSONObject(i));
            }
            array = json.getJSONArray("banners");
            for (int i = 0; i < array.length(); i++) {
                banners.add(array.getJSONObject(i));
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    public List<JSONObject> all() {
        return videos;
    }

    public List<JSONObject> banners() {
        return banners;
    }

    public JSONObject find(String id) {
        for (JSONObject v : videos) {
            if (v.optString("id").equals(id)) {
                return v;
            }
        }
        return null;
    }

    /**
     * The videos of one type ("movie", "tvplay", "tvshow", "comic", "short").
     */
    public List<JSONObject> ofType(String type) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject v : videos) {
            if (v.optString("type").equals(type)) {
                list.add(v);
            }
        }
        return list;
    }

    /**
     * Sorts by "hot" (default), "new" (date) or "rating", highest first.
     */
    public static void sort(List<JSONObject> list, final String order) {
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                if ("new".equals(order)) {
                    return b.optString("date").compareTo(a.optString("date"));
                }
                String key = "rating".equals(order) ? "rating" : "hot";
                return Double.compare(b.optDouble(key, 0), a.optDouble(key, 0));
            }
        });
    }

    public static int typeNumber(String type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A video as the app's list entries read it (VideoInfo): id, title, img_url, url, type, rate,
     * rating, update, vip, channel_tag.
     */
    public static JSONObject listEntry(JSONObject v, String base) throws org.json.JSONException {
        JSONObject o = new JSONObject();
        o.put("id", v.optString("id"));
        o.put("title", v.optString("title"));
        o.put("img_url", base + "/poster/" + v.optString("id") + ".png");
        o.put("url", base + v.optString("url"));
        o.put("type", typeNumber(v.optString("type")));
        o.put("channel_tag", v.optString("type"));
        o.put("rate", v.optString("rate"));
        o.put("rating", v.optDouble("rating", 0));
        o.put("update", v.optString("update"));
        o.put("vip", v.optBoolean("vip"));
        return o;
    }

    /** The media address of a video or episode, where its site page (/play/) shows it. */
    public static String media(String base, JSONObject video) throws org.json.JSONException {
        return base + video.getString("url").replace("/play/", "/video/");
    }

    /** The site page (/play/) of a video or episode, which shows its media address. */
    public static String page(String base, JSONObject video) throws org.json.JSONException {
        return base + video.getString("url").replace("/video/", "/play/");
    }

    public static JSONArray listEntries(List<JSONObject> list, int from, int to, String base)
            throws org.json.JSONException {
        JSONArray array = new JSONArray();
        for (int i = Math.max(0, from); i < Math.min(to, list.size()); i++) {
            array.put(listEntry(list.get(i), base));
        }
        return array;
    }

    public byte[] poster(String id) throws IOException {
        File file = new File(new File(dir, "posters"), id + ".png");
        return file.isFile() ? VideoApiServer.readAll(new FileInputStream(file)) : null;
    }
}
