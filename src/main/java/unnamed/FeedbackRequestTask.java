/*
 * Sends a FeedbackRequest as a UTF-8 form POST to its URL and judges the answer by its status code
 * alone, without reading the body.
 */
package unnamed;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Posts one feedback; any answer below 400 counts as sent.
 */
final class FeedbackRequestTask extends BaseHttpRequest {

    private final FeedbackRequest feedback;

    FeedbackRequestTask(RequestCallback callback, FeedbackRequest feedback) {
        super(callback);
        this.feedback = feedback;
    }

    @Override
    public HttpUriRequest createRequest() {
        HttpPost post = new HttpPost(feedback.getUrl());
        try {
            post.setEntity(new UrlEncodedFormEntity(feedback.getParams(), "UTF-8"));
        } catch (Exception e) {
            // If the form cannot be encoded, null goes back in place of a request and the request
            // field keeps its earlier value.
            return null;
        }
        request = post;
        return post;
    }

    @Override
    public boolean parseResponse(HttpResponse response) {
        if (response.getStatusLine().getStatusCode() >= 400) {
            // A 4xx or 5xx status goes to the listener as NET_EXCEPTION with a null exception, for
            // example 404 or 500, while 302 passes.
            getListener().onFailure(this, EXCEPTION_TYPE.NET_EXCEPTION, null);
            return false;
        }
        return true;
    }
}
