/*
 * Part of the video API stand-in (see VideoApiServer): /update, the update server the update
 * library asks (appid, version, channel). It answers the newest version of the app for that
 * channel: newest, set for a run by the apiserver.newestVersion property or by a test, else the
 * version asked about (nothing newer).
 */
package apiserver;

import org.json.JSONObject;

import java.util.Map;

public class UpdateEndpoint implements VideoApiServer.Endpoint {

    public static volatile String newest = System.getProperty("apiserver.newestVersion");

    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) throws Exception {
        String version = query.get("version");
        if (version == null || query.get("channel") == null) {
            return null;
        }
        return new JSONObject().put("channel", query.get("channel"))
                .put("version", newest != null ? newest : version);
    }
}
