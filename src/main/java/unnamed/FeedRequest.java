/*
 * Fetches the hot-word list with a GET that accepts gzip, and fills the shared HotWordData in
 * place: the shown titles in order, and a map from each title to the keyword it searches.
 */
package unnamed;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hot words for the search cloud: {appAddress}/hotword gives
 * {"words":[{"title":shown text,"word":keyword searched}]}.
 */
public class FeedRequest extends BaseHttpRequest {
  private HotWordData data;

  public FeedRequest(RequestCallback requestCallback, HotWordData data) {
    super(requestCallback);
    this.data = data;
  }

  @Override
  public final HttpUriRequest createRequest() {
    request = new HttpGet(ApiAddressProvider.appAddress + "/hotword");
    request.addHeader("Accept-Encoding", "gzip");
    request.addHeader("User-Agent", "bdvideo_android_phone");
    return request;
  }

  @Override
  public final boolean parseResponse(HttpResponse response) {
    try {
      JSONArray words = new JSONObject(StringUtils.readBody(response)).getJSONArray("words");
      // Both collections are cleared only once the body and its words array parse; a bad entry
      // later in the loop still leaves them holding the entries read before it.
      data.hotWords.clear();
      data.keywordMap.clear();
      for (int i = 0; i < words.length(); i++) {
        JSONObject word = words.getJSONObject(i);
        data.hotWords.add(word.getString("title"));
        // A missing word falls back to the title, so {"title":"a"} maps a to a; a repeated title
        // appears twice in the list but keeps only the last word in the map.
        data.keywordMap.put(word.getString("title"), word.optString("word", word.getString("title")));
      }
    } catch (Exception e) {
      getListener().onFailure(this, EXCEPTION_TYPE.PARSE_EXCEPTION, e);
      return false;
    }
    return true;
  }
}
