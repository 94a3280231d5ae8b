package apiserver;

import java.util.Map;

/**
 * Part of the video API stand-in (see VideoApiServer). /video/&lt;name&gt;.mp4: media addresses (short videos, the videos of site pages) the player probes before it plays them. Answers a few
 * bytes for any name, 404 for names containing "missing". /play/&lt;name&gt;: the site page of a film or an
 * episode (the detail page's links), whose video tag the player's page sniffer finds.
 */
class VideoFileEndpoint implements VideoApiServer.Endpoint {
    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) {
        String path = query.get("_path");
        if (path.startsWith("/play/")) {
            return "<!DOCTYPE html><html><body><video src=\"" + base + "/video/" + path.substring(6) + "\"></video></body></html>";
        }
        return path.contains("missing") ? null : new byte[16];
    }
}
