package unnamed;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail request: {extendApiAddress}/xq/?id&type&site gives the album (see
 * SeriesInfo.setResponse); a movie's play address ("url") becomes the album's current video.
 */
public class DetailRequest extends BaseHttpRequest {
  private SeriesInfo info;

  public DetailRequest(RequestCallback requestCallback, SeriesInfo info) {
    super(requestCallback);
    this.info = info;
  }

  @Override
  public final HttpUriRequest createRequest() {
    List<NameValuePair> parameters = new ArrayList<NameValuePair>();
    parameters.add(new BasicNameValuePair("id", info.getAlbum().id));
    parameters.add(new BasicNameValuePair("type", String.valueOf(info.getVideoType())));
    parameters.add(new BasicNameValuePair("site", info.getSiteUrl() == null ? "" : UrlUtils.encode(info.getSiteUrl())));
    request = new HttpGet(buildUrl(ApiAddressProvider.extendApiAddress + "/xq/?", parameters));
    request.addHeader("Accept-Encoding", "gzip");
    request.addHeader("User-Agent", "bdvideo_android_phone");
    return request;
  }

  @Override
  public final boolean parseResponse(HttpResponse response) {
    try {
      JSONObject json = new JSONObject(StringUtils.readBody(response));
      if (getRequestId() != info.getRequestTime()) {
        return false;
      }
      info.setResponse(json);
      DownloadConfig album = info.getAlbum();
      if (album.type == 1 || album.type == 6) {
        album.current = new PlayParams(album.id, album.title, json.getString("url"), album.type);
        album.current.config = album;
        // a film's play address is its site page: sniffed like an episode's
        album.current.pageUrl = album.current.url;
        album.current.url = null;
        // a film is its one part: episode 1, still shown and saved under the film's title
        album.current.episode = "1";
        album.current.displayName = album.title;
      }
    } catch (Exception e) {
      getListener().onFailure(this, EXCEPTION_TYPE.PARSE_EXCEPTION, e);
      return false;
    }
    return true;
  }
}
