/*
 * Part of the video API stand-in (see VideoApiServer): the poster pictures, /poster/<id>.png.
 */
package apiserver;

import java.util.Map;

public class PosterEndpoint implements VideoApiServer.Endpoint {

    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) throws Exception {
        String path = query.get("_path");
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.endsWith(".png") ? data.poster(name.substring(0, name.length() - 4)) : null;
    }
}
