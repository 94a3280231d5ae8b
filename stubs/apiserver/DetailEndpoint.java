/*
 * Part of the video API stand-in (see VideoApiServer): video detail. /ext/xq/?id&site gives the
 * album (SeriesInfo.setResponse's fields) with its sites and seasons (the ids of the video's
 * "seasons", else the video alone); /ext/xqsingle/?worktype&id
 * &site and beg/end (0-based, end excluded) or year gives the same plus that range of episodes in
 * "videos" (empty past the last episode or for a year without episodes; an episode's year is its
 * own "year", else the video's).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DetailEndpoint implements VideoApiServer.Endpoint {

    static final String[] SITES = { "video.example", "mirror.example" };

    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) throws Exception {
        JSONObject v = data.find(query.get("id"));
        if (v == null) {
            return null;
        }
        String site = query.containsKey("site") && query.get("site").length() > 0 ? query.get("site") : SITES[0];
        JSONArray eps = v.optJSONArray("episodes");
        int total = eps == null ? 0 : eps.length();
        JSONObject json = new JSONObject().put("id", v.getString("id")).put("title", v.getString("title"))
                .put("img_url", base + "/poster/" + v.getString("id") + ".png").put("site", site)
                .put("rating", v.optDouble("rating", 0)).put("finish", v.optString("update").length() == 0)
                .put("actors", v.optString("actors")).put("presenters", v.optString("actors"))
                .put("types", v.optString("genre")).put("update", String.valueOf(total))
                .put("total", String.valueOf(total)).put("years", years(v, eps))
                .put("slices", (total + 59) / 60).put("brief", v.optString("area") + " " + v.optString("genre"))
                .put("url", base + v.getString("url"))
                .put("site_icon", base + "/poster/" + v.getString("id") + ".png");
        JSONArray sites = new JSONArray();
        for (String s : SITES) {
            sites.put(new JSONObject().put("name", s).put("url", s).put("icon", base + "/poster/" + v.getString("id") + ".png"));
        }
        json.put("sites", sites);
        JSONArray ids = v.has("seasons") ? v.getJSONArray("seasons") : new JSONArray().put(v.getString("id"));
        JSONArray seasons = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            seasons.put(new JSONObject().put("id", ids.getString(i)).put("name", "第" + (i + 1) + "季"));
        }
        json.put("seasons", seasons);
        if (!query.get("_path").contains("xqsingle")) {
            return json;
        }
        JSONArray videos = new JSONArray();
        int beg = query.containsKey("beg") ? Integer.parseInt(query.get("beg")) : 0;
        int end = query.containsKey("end") ? Integer.parseInt(query.get("end")) : total;
        for (int i = Math.max(0, beg); i < Math.min(end, total); i++) {
            JSONObject e = eps.getJSONObject(i);
            if (query.containsKey("year") && !query.get("year").equals(e.optString("year", v.optString("year")))) {
                continue;
            }
            videos.put(new JSONObject().put("episode", e.getString("episode")).put("title", e.getString("title"))
                    .put("url", base + e.getString("url") + "?site=" + site).put("is_play", 1)
                    .put("img_url", base + "/poster/" + v.getString("id") + ".png"));
        }
        return json.put("videos", videos);
    }

    /** The years of the episodes, newest first. */
    static JSONArray years(JSONObject v, JSONArray eps) throws Exception {
        List<String> years = new ArrayList<String>();
        for (int i = (eps == null ? 0 : eps.length()) - 1; i >= 0; i--) {
            String year = eps.getJSONObject(i).optString("year", v.optString("year"));
            if (!years.contains(year)) {
                years.add(year);
            }
        }
        return new JSONArray(years.isEmpty() ? Collections.singletonList(v.optString("year")) : years);
    }
}
