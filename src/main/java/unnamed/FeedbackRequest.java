package unnamed;

import android.content.Context;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * A feedback draft: the content (required) and a contact (optional), posted as a form to the
 * feedback address of the API server.
 */
public class FeedbackRequest {

    public String content;
    public String contact;

    public FeedbackRequest(Context context) {
    }

    public String getUrl() {
        return AppConfig.getServerAddress() + "/feedback";
    }

    public List<NameValuePair> getParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("contact", contact == null ? "" : contact));
        return params;
    }
}
