/*
 * Part of the video API stand-in (see VideoApiServer): a channel's filters (the values its videos
 * have for area, year and genre, after an "全部" choice) and its sort orders.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeSet;

public class ChannelTopicEndpoint implements VideoApiServer.Endpoint {

    static final String[] TITLES = { "地区", "年份", "类型" };

    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) throws Exception {
        JSONArray filters = new JSONArray();
        for (int i = 0; i < ChannelListEndpoint.FILTERS.length; i++) {
            String name = ChannelListEndpoint.FILTERS[i];
            TreeSet<String> seen = new TreeSet<String>();
            for (JSONObject v : data.ofType(query.get("channel"))) {
                if (v.optString(name).length() > 0) {
                    seen.add(v.optString(name));
                }
            }
            JSONArray values = new JSONArray();
            values.put(choice("全部", ""));
            for (String value : seen.descendingSet()) {
                values.put(choice(value, value));
            }
            JSONObject filter = new JSONObject();
            filter.put("name", name);
            filter.put("title", TITLES[i]);
            filter.put("values", values);
            filters.put(filter);
        }
        JSONArray orders = new JSONArray();
        orders.put(choice("最热", "hot"));
        orders.put(choice("最新", "new"));
        orders.put(choice("评分", "rating"));
        JSONObject json = new JSONObject();
        json.put("filters", filters);
        json.put("orders", orders);
        return json;
    }

    static JSONObject choice(String title, String value) throws Exception {
        JSONObject o = new JSONObject();
        o.put("title", title);
        o.put("value", value);
        return o;
    }
}
