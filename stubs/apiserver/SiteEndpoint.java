/*
 * Part of the video API stand-in (see VideoApiServer): the small video sites the in-app browser
 * sniffs, its start page and the sniffer server. /adapp_static/yingyin_adnative/index.html is the
 * browser's start page, a link to each site page and to the hottest videos' pages (a short
 * video's page is /play/<id>.mp4, which shows its media file).
 * /site/list.html carries its episodes as bdhd:// links; /site/album.html is an album page with a
 * title, a trailer and its episodes (http links to media files) in episode groups
 * (<ul class="episodes">); any other /site/ page has no videos. /vsniffer?url=<page> is the
 * sniffer server: it fetches the page (pages of this server only) and answers what it holds,
 * {"site", "title", "album", "videos": [{"title","url"}], "specs": [...]}: the page's <title>,
 * every bdhd:// link or link to a media file, each address once, with its label (a <source>'s)
 * or else its link text, "specs" the links within episode groups (only where the page has
 * some), and "album" the page itself when it holds just one video (it plays at once), else "".
 */
package apiserver;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class SiteEndpoint implements VideoApiServer.Endpoint {

    static final String[] EPISODES = { "farm_clip.part1", "farm_clip.part2", "farm_clip.part3" };
    static final Pattern TITLE = Pattern.compile("<title>([^<]*)</title>", Pattern.CASE_INSENSITIVE);
    static final Pattern GROUP = Pattern.compile("<ul class=\"episodes\"[^>]*>(.*?)</ul>", Pattern.DOTALL);
    static final Pattern LINK = Pattern.compile("<(?:a|video|source)\\b[^>]*?\\b(?:href|src)=\"([^\"]+)\"[^>]*>([^<]*)",
            Pattern.CASE_INSENSITIVE);
    static final Pattern LABEL = Pattern.compile("^[^>]*\\blabel=\"([^\"]*)\"");
    static final Pattern VIDEO = Pattern.compile("^bdhd://.+|.+\\.(rmvb|rm|mp4|avi|mkv|mov|3gp|h264|wmv|flv)(\\?.*)?$",
            Pattern.CASE_INSENSITIVE);

    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) throws Exception {
        String path = query.get("_path");
        if (path.startsWith("/vsniffer")) {
            String url = query.get("url");
            JSONObject answer = new JSONObject().put("site", url).put("title", "").put("album", "");
            String page = url != null && url.startsWith(base + "/") ? fetch(url) : null;
            JSONArray videos = links(page);
            if (page != null) {
                Matcher title = TITLE.matcher(page);
                answer.put("title", title.find() ? title.group(1).trim() : "");
                JSONArray specs = new JSONArray();
                for (Matcher group = GROUP.matcher(page); group.find(); ) {
                    JSONArray in = links(group.group(1));
                    for (int i = 0; i < in.length(); i++) {
                        specs.put(in.get(i));
                    }
                }
                if (specs.length() > 0) {
                    answer.put("specs", specs);
                }
                answer.put("album", videos.length() == 1 ? url : "");
            }
            return answer.put("videos", videos);
        }
        if (path.equals("/adapp_static/yingyin_adnative/index.html")) {
            StringBuilder page = new StringBuilder("<html><body>");
            page.append("<p><a href=\"").append(base).append("/site/album.html\">\u7530\u56ED\u65E5\u8BB0</a></p>");
            page.append("<p><a href=\"").append(base).append("/site/list.html\">\u7530\u56ED\u7247\u6BB5</a></p>");
            List<JSONObject> hot = new ArrayList<JSONObject>(data.all());
            DataSet.sort(hot, "hot");
            for (int i = 0; i < 4; i++) {
                // a short video's page (/play/), not its media file: a page the browser sniffs
                page.append("<p><a href=\"").append(DataSet.page(base, hot.get(i))).append("\">")
                        .append(hot.get(i).getString("title")).append("</a></p>");
            }
            return page.append("</body></html>").toString();
        }
        if (path.equals("/site/list.html")) {
            StringBuilder page = new StringBuilder("<html><body>");
            for (int i = 0; i < EPISODES.length; i++) {
                page.append("<a href=\"bdhd://").append(1024 + i).append("|ABCDEF|").append(EPISODES[i]).append(".rmvb\">\u7B2C").append(i + 1).append("\u96C6</a>");
            }
            return page.append("</body></html>").toString();
        }
        if (path.equals("/site/album.html")) {
            StringBuilder page = new StringBuilder("<html><head><title>\u7530\u56ED\u65E5\u8BB0</title></head><body>");
            page.append("<a href=\"").append(base).append("/media/farm_clip.trailer.mp4\">\u9884\u544A\u7247</a>");
            for (int i = 0; i < EPISODES.length; i++) {
                if (i % 2 == 0) {
                    page.append(i > 0 ? "</ul>" : "").append("<ul class=\"episodes\">");
                }
                page.append("<li><a href=\"").append(base).append("/media/").append(EPISODES[i]).append(".mp4\">\u7B2C")
                        .append(i + 1).append("\u96C6</a></li>");
            }
            return page.append("</ul></body></html>").toString();
        }
        return path.startsWith("/site/") ? "<html><body>\u65E0\u89C6\u9891</body></html>" : null;
    }

    /** The video links in html, each address once, with their label or else their link text. */
    static JSONArray links(String html) throws Exception {
        Map<String, JSONObject> list = new LinkedHashMap<String, JSONObject>();
        for (Matcher m = LINK.matcher(html == null ? "" : html); m.find(); ) {
            Matcher label = LABEL.matcher(m.group());
            String title = label.find() ? label.group(1) : m.group(2).trim();
            if (VIDEO.matcher(m.group(1)).matches()
                    && (!list.containsKey(m.group(1)) || list.get(m.group(1)).getString("title").length() == 0)) {
                list.put(m.group(1), new JSONObject().put("title", title).put("url", m.group(1)));
            }
        }
        return new JSONArray(list.values());
    }

    /** The page at url, or null when it can't be had. */
    static String fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(5000);
            if (c.getResponseCode() != 200) {
                c.disconnect();
                return null;
            }
            return new String(VideoApiServer.readAll(c.getInputStream()), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
