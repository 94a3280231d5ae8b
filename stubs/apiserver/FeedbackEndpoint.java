/*
 * Part of the video API stand-in (see VideoApiServer): /feedback. A POST (form fields content and
 * contact) is stored; a GET lists what was received, so a run can read its feedback back. While
 * refusing is set, a post is answered 500 and not stored (a server that refuses feedback).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class FeedbackEndpoint implements VideoApiServer.Endpoint {

    static final JSONArray received = new JSONArray();

    public static volatile boolean refusing;

    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) throws Exception {
        synchronized (received) {
            if (!"POST".equals(query.get("_method"))) {
                return received;
            }
            if (query.get("content") == null) {
                return null;
            }
            if (refusing) {
                throw new IllegalStateException("feedback refused");
            }
            received.put(new JSONObject().put("content", query.get("content"))
                    .put("contact", query.get("contact")));
            return new JSONObject().put("status", 0);
        }
    }
}
