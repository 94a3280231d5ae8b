/*
 * Part of the video API stand-in (see VideoApiServer): keyword search, suggestions and hot words.
 * /app?word&pn&rn[&jsonFn]: videos whose title, actors or genre hold every space-separated piece
 * of the word; long videos as album cards (first page; episodes newest first), then one web row
 * per episode (or per video without episodes), page pn (from 1) of rn rows; JSONP when jsonFn is given.
 * The app plays the links of cards and rows as they are: they are media addresses (/video/).
 * /sug?word: titles starting with the word. /hotword: the hottest titles. /s?wd: the web results
 * page (the words but a last "影音", the word the app adds to ask for videos), a link per matching
 * video (its page, /play/), or per video whose title the words start with (a title and episode, as
 * the player asks).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchEndpoint implements VideoApiServer.Endpoint {

    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) throws Exception {
        String path = query.get("_path");
        String word = query.containsKey("word") ? query.get("word").trim() : "";
        if (path.startsWith("/hotword")) {
            List<JSONObject> list = new ArrayList<JSONObject>(data.all());
            DataSet.sort(list, "hot");
            JSONArray words = new JSONArray();
            for (int i = 0; i < Math.min(8, list.size()); i++) {
                words.put(new JSONObject().put("title", list.get(i).getString("title"))
                        .put("word", list.get(i).getString("title")));
            }
            return new JSONObject().put("words", words);
        }
        if (path.equals("/s")) {
            StringBuilder page = new StringBuilder("<html><body>");
            String wd = query.get("wd").replaceAll("\\s*\u5F71\u97F3$", "");
            for (JSONObject v : data.all()) {
                if (matches(v, wd) || wd.startsWith(v.getString("title"))) {
                    page.append("<p><a href=\"").append(DataSet.page(base, v)).append("\">")
                            .append(v.getString("title")).append("</a></p>");
                }
            }
            return page.append("</body></html>").toString();
        }
        if (path.startsWith("/sug")) {
            JSONArray s = new JSONArray();
            for (JSONObject v : data.all()) {
                if (word.length() > 0 && v.getString("title").startsWith(word)) {
                    s.put(v.getString("title"));
                }
            }
            return new JSONObject().put("q", word).put("s", s);
        }
        int pn = Math.max(1, Integer.parseInt(query.containsKey("pn") ? query.get("pn") : "1"));
        int rn = Integer.parseInt(query.containsKey("rn") ? query.get("rn") : "10");
        JSONArray albums = new JSONArray();
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject v : data.all()) {
            if (!matches(v, word)) {
                continue;
            }
            int type = DataSet.typeNumber(v.getString("type"));
            JSONArray eps = v.optJSONArray("episodes");
            if (type >= 1 && type <= 4) {
                JSONArray episodes = new JSONArray();
                // Newest first: the first is the card's index, the latest episode.
                for (int i = eps == null ? -1 : eps.length() - 1; i >= 0; i--) {
                    episodes.put(new JSONObject().put("num", eps.getJSONObject(i).getInt("episode"))
                            .put("url", DataSet.media(base, eps.getJSONObject(i))));
                }
                JSONObject source = new JSONObject().put("name", "示例站点").put("url", DataSet.media(base, v))
                        .put("episodes", episodes);
                albums.put(new JSONObject().put("id", v.getString("id")).put("title", v.getString("title"))
                        .put("type", type).put("img", base + "/poster/" + v.getString("id") + ".png")
                        .put("index", eps == null ? "" : String.valueOf(eps.length()))
                        .put("sources", new JSONArray().put(source)));
            }
            for (int i = 0; i < (eps == null ? 1 : eps.length()); i++) {
                JSONObject e = eps == null ? v : eps.getJSONObject(i);
                rows.add(new JSONObject().put("title", e.getString("title")).put("url", DataSet.media(base, e))
                        .put("site", "video.example").put("duration", v.optString("rate"))
                        .put("source_type", 2).put("type", type)
                        .put("img", base + "/poster/" + v.getString("id") + ".png"));
            }
        }
        JSONArray videos = new JSONArray();
        for (int i = (pn - 1) * rn; i < Math.min(pn * rn, rows.size()); i++) {
            videos.put(rows.get(i));
        }
        JSONObject json = new JSONObject().put("albums", pn == 1 ? albums : new JSONArray())
                .put("videos", videos).put("has_more", pn * rn < rows.size() ? 1 : 0);
        String fn = query.get("jsonFn");
        return fn == null ? json : fn + "(" + json + ")";
    }

    static boolean matches(JSONObject v, String word) {
        String text = v.optString("title") + " " + v.optString("actors") + " " + v.optString("genre");
        for (String piece : word.split("\\s+")) {
            if (piece.length() == 0 || !text.contains(piece)) {
                return false;
            }
        }
        return word.length() > 0;
    }
}
