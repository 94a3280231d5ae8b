/*
 * Part of the video API stand-in (see VideoApiServer): the home page data, also the channels'
 * recommend data. Banners under "index_flash" (the home's link_type and nav_key; the channels'
 * banner_type, a banner record's own or else its link_type, play_url, the video's media address
 * (/video/), and nav_id), then one
 * section per channel with its hottest videos (type 8194 long videos, 8195 short videos); the
 * channels' recommend data has fewer.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class HomeEndpoint implements VideoApiServer.Endpoint {

    private final int sectionSize;

    public HomeEndpoint(int sectionSize) {
        this.sectionSize = sectionSize;
    }

    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) throws Exception {
        JSONObject json = new JSONObject();
        JSONArray banner = new JSONArray();
        for (JSONObject b : data.banners()) {
            JSONObject v = data.find(b.getString("id"));
            JSONObject entry = DataSet.listEntry(v, base);
            entry.put("link_type", b.optInt("link_type"));
            entry.put("nav_key", b.optString("nav_key"));
            // the channel banners' own action, play link and channel (the home reads link_type)
            entry.put("banner_type", b.optInt("banner_type", b.optInt("link_type")));
            entry.put("play_url", DataSet.media(base, v));
            entry.put("nav_id", b.optString("nav_key"));
            banner.put(entry);
        }
        json.put("index_flash", banner);
        JSONArray sections = new JSONArray();
        for (int t = 1; t < DataSet.TYPES.length; t++) {
            List<JSONObject> list = data.ofType(DataSet.TYPES[t]);
            if (list.isEmpty()) {
                continue;
            }
            DataSet.sort(list, "hot");
            JSONObject section = new JSONObject();
            section.put("key", DataSet.TYPES[t]);
            section.put("type", "short".equals(DataSet.TYPES[t]) ? 8195 : 8194);
            section.put("videos", DataSet.listEntries(list, 0, sectionSize, base));
            sections.put(section);
        }
        json.put("sections", sections);
        return json;
    }
}
