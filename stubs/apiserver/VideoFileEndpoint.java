package apiserver;

import java.util.Map;

/**
 * Part of the video API stand-in (see VideoApiServer). /play/&lt;name&gt;: the site page of a film or an
 * episode (the detail page's links), whose video tag the player's page sniffer finds; the page of
 * an episode (&lt;id&gt;_&lt;n&gt;) also lists its labelled sources: 标清 (the video tag's), 流畅 and 高清.
 * The media addresses it links (/video/&lt;name&gt;.mp4) are served by MediaHandler.
 */
class VideoFileEndpoint implements VideoApiServer.Endpoint {
    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) {
        String path = query.get("_path");
        String video = base + "/video/" + path.substring(6);
        String stem = video.substring(0, video.length() - 4);
        String sources = !path.contains("_") ? "" : "<source src=\"" + video + "\" label=\"标清\"><source src=\"" + stem
                + "_fast.mp4\" label=\"流畅\"><source src=\"" + stem + "_hd.mp4\" label=\"高清\">";
        return "<!DOCTYPE html><html><body><video src=\"" + video + "\">" + sources + "</video></body></html>";
    }
}
