/*
 * Part of the video API stand-in (see VideoApiServer): the ranking. type = "all" or a type name;
 * beg..end the rows, ordered by rating. Answer {"total": n, "videos": [...]} with the fields the
 * app's RankingVideo reads (id, title, type, img_url, actor, genres, score, subtitle, vip).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RankingEndpoint implements VideoApiServer.Endpoint {

    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) throws Exception {
        String type = query.get("type");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject v : data.all()) {
            if (!"short".equals(v.optString("type")) && ("all".equals(type) || v.optString("type").equals(type))) {
                list.add(v);
            }
        }
        DataSet.sort(list, "rating");
        int beg = ChannelListEndpoint.parse(query.get("beg"), 0);
        int end = ChannelListEndpoint.parse(query.get("end"), beg + 20);
        JSONArray videos = new JSONArray();
        for (int i = Math.max(0, beg); i < Math.min(end, list.size()); i++) {
            JSONObject v = list.get(i);
            JSONObject o = new JSONObject();
            o.put("id", v.optString("id"));
            o.put("title", v.optString("title"));
            o.put("type", v.optString("type"));
            o.put("img_url", base + "/poster/" + v.optString("id") + ".png");
            o.put("actor", v.optString("actors"));
            o.put("genres", v.optString("genre"));
            o.put("score", String.valueOf(v.optDouble("rating", 0)));
            o.put("subtitle", v.optString("update"));
            o.put("vip", v.optBoolean("vip"));
            videos.put(o);
        }
        JSONObject json = new JSONObject();
        json.put("total", list.size());
        json.put("videos", videos);
        return json;
    }
}
