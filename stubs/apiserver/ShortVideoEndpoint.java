/*
 * Part of the video API stand-in (see VideoApiServer): one page of a short-video channel.
 * category = the channel's category (blank = all short videos); beg..end the rows, newest first.
 * Answer {"total": n, "videos": [...]} as list entries.
 */
package apiserver;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShortVideoEndpoint implements VideoApiServer.Endpoint {

    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) throws Exception {
        String category = query.get("category");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject v : data.ofType("short")) {
            if (category == null || category.length() == 0 || category.equals(v.optString("category"))) {
                list.add(v);
            }
        }
        DataSet.sort(list, "new");
        int beg = ChannelListEndpoint.parse(query.get("beg"), 0);
        int end = ChannelListEndpoint.parse(query.get("end"), beg + 20);
        JSONObject json = new JSONObject();
        json.put("total", list.size());
        json.put("videos", DataSet.listEntries(list, beg, end, base));
        return json;
    }
}
