/*
 * Part of the video API stand-in (see VideoApiServer): /moreapps, the recommended-apps web page.
 */
package apiserver;

import java.util.Map;

public class MoreAppsEndpoint implements VideoApiServer.Endpoint {

    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) throws Exception {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>精品应用</title></head><body>"
                + "<h3>精品应用</h3><p><a href=\"" + base + "/moreapps/player.apk\">影音播放器</a></p>"
                + "</body></html>";
    }
}
