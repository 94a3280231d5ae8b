/*
 * Fetches search suggestions for the keywords held in a shared SuggestData and writes them back
 * into that same object. createRequest builds a gzip GET on the app address with the word
 * parameter and a fixed User-Agent. parseResponse reads the "s" array of the JSON reply as
 * strings.
 */
package unnamed;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for the typed query: {appAddress}/sug?word=... gives {"q":query,"s":[suggestion]}.
 */
public class SuggestRequest extends BaseHttpRequest {
  private SuggestData data;

  public SuggestRequest(RequestCallback requestCallback, SuggestData data) {
    super(requestCallback);
    this.data = data;
  }

  @Override
  public final HttpUriRequest createRequest() {
    List<NameValuePair> parameters = new ArrayList<NameValuePair>();
    parameters.add(new BasicNameValuePair("word", UrlUtils.encode(data.keywords)));
    request = new HttpGet(buildUrl(ApiAddressProvider.appAddress + "/sug?", parameters));
    request.addHeader("Accept-Encoding", "gzip");
    request.addHeader("User-Agent", "bdvideo_android_phone");
    return request;
  }

  @Override
  public final boolean parseResponse(HttpResponse response) {
    try {
      JSONArray list = new org.json.JSONObject(StringUtils.readBody(response)).getJSONArray("s");
      // The new suggestions are collected in a separate list first, so an error partway through
      // leaves the previous suggestions intact; they are only replaced once every entry has been
      // read.
      ArrayList suggestions = new ArrayList();
      for (int i = 0; i < list.length(); i++) {
        suggestions.add(list.getString(i));
      }
      data.suggestions.clear();
      data.suggestions.addAll(suggestions);
    } catch (Exception e) {
      // A missing "s" key, a non-string entry or invalid JSON all end here; false reports that the
      // response was not used.
      getListener().onFailure(this, EXCEPTION_TYPE.PARSE_EXCEPTION, e);
      return false;
    }
    return true;
  }
}
