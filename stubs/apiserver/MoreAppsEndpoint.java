/*
 * Part of the video API stand-in (see VideoApiServer): /moreapps, the recommended-apps web page,
 * and the app files it links to, /moreapps/<name>.apk, from apps/ beside the data set.
 */
package apiserver;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

public class MoreAppsEndpoint implements VideoApiServer.Endpoint {

    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) throws Exception {
        String path = query.get("_path");
        if (path.endsWith(".apk")) {
            File file = new File(new File(VideoApiServer.dataDir(), "apps"), path.substring(path.lastIndexOf('/') + 1));
            return file.isFile() ? VideoApiServer.readAll(new FileInputStream(file)) : null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>精品应用</title></head><body>"
                + "<h3>精品应用</h3><p><a href=\"" + base + "/moreapps/player.apk\">影音播放器</a></p>"
                + "</body></html>";
    }
}
