package apiserver;

import java.util.Map;

/**
 * /video/&lt;name&gt;.mp4: the play links the player probes before it plays them. Answers a few
 * bytes for any name, 404 for names containing "missing".
 */
class VideoFileEndpoint implements VideoApiServer.Endpoint {
    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) {
        return query.get("_path").contains("missing") ? null : new byte[16];
    }
}
