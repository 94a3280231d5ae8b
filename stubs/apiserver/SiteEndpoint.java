/*
 * Part of the video API stand-in (see VideoApiServer): the small video sites the in-app browser
 * sniffs. /site/<name>.html is a site page whose links are bdhd:// addresses; /vsniffer?url=<page>
 * is the sniffer server's answer for a page: {"site", "title", "album", "videos": [{"title","url"}]}.
 * Site "album" is known to the sniffer server (it has an album page); site "list" only carries its
 * links in the page; any other page has no videos.
 */
package apiserver;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SiteEndpoint implements VideoApiServer.Endpoint {

    static final String[] EPISODES = { "farm_clip.part1", "farm_clip.part2", "farm_clip.part3" };

    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) throws Exception {
        String path = query.get("_path");
        if (path.startsWith("/vsniffer")) {
            String url = query.get("url");
            JSONObject answer = new JSONObject().put("site", url).put("title", "").put("album", "");
            JSONArray videos = new JSONArray();
            if (url != null && url.endsWith("/site/album.html")) {
                answer.put("title", "\u7530\u56ED\u65E5\u8BB0").put("album", base + "/site/album.html#album");
                for (int i = 0; i < EPISODES.length; i++) {
                    videos.put(new JSONObject().put("title", "\u7B2C" + (i + 1) + "\u96C6").put("url", "bdhd://2048|ABCDEF|" + EPISODES[i] + ".mp4"));
                }
            }
            return answer.put("videos", videos);
        }
        if (path.equals("/site/list.html")) {
            StringBuilder page = new StringBuilder("<html><body>");
            for (int i = 0; i < EPISODES.length; i++) {
                page.append("<a href=\"bdhd://").append(1024 + i).append("|ABCDEF|").append(EPISODES[i]).append(".rmvb\">\u7B2C").append(i + 1).append("\u96C6</a>");
            }
            return page.append("</body></html>").toString();
        }
        return path.startsWith("/site/") ? "<html><body>\u65E0\u89C6\u9891</body></html>" : null;
    }
}
