/*
 * Part of the video API stand-in (see VideoApiServer): one page of a channel list. channel = type
 * name; area, year, genre filter (blank = all); order hot/new/rating; beg..end the item range.
 * Answer {"total": n, "videos": [...]}.
 */
package apiserver;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelListEndpoint implements VideoApiServer.Endpoint {

    static final String[] FILTERS = { "area", "year", "genre" };

    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) throws Exception {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject v : data.ofType(query.get("channel"))) {
            boolean match = true;
            for (String name : FILTERS) {
                String wanted = query.get(name);
                if (wanted != null && wanted.length() > 0 && !wanted.equals(v.optString(name))) {
                    match = false;
                }
            }
            if (match) {
                list.add(v);
            }
        }
        DataSet.sort(list, query.get("order"));
        int beg = parse(query.get("beg"), 0);
        int end = parse(query.get("end"), beg + 18);
        JSONObject json = new JSONObject();
        json.put("total", list.size());
        json.put("videos", DataSet.listEntries(list, beg, end, base));
        return json;
    }

    static int parse(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }
}
