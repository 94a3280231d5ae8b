/*
 * Turns the sniffer server's reply to one query into a SmallSiteUrl and hands it back to the
 * owning SmallSiteSniffer. Only a successful download with a non-empty body is parsed as JSON; a
 * missing site falls back to the requested URL and other missing text fields to empty strings. On
 * success the owner's querySucceeded flag is set before deliverResult. A failed download, an empty
 * body or any JSON error sets queryFailed and delivers an empty result for the same request URL.
 */
package unnamed;

import com.baidu.video.net.HttpResultCallback;
import com.baidu.video.sniffer.SmallSiteUrl;
import com.baidu.video.util.Turple;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the sniffer server's answer for SmallSiteSniffer: {"site", "title", "album",
 * "videos": [{"title", "url"}], "specs": [{"title", "url"}]}, the lists read into Turple(title, url).
 */
final class SnifferResponseCallback implements HttpResultCallback
{
    final SmallSiteSniffer owner;
    private final String requestUrl;

    SnifferResponseCallback(SmallSiteSniffer owner, String requestUrl)
    {
        this.owner = owner;
        this.requestUrl = requestUrl;
    }

    public final void onResponse(HttpResultCallback.HttpDownloaderResult downloaderResult, String url, String content)
    {
        if (downloaderResult == HttpResultCallback.HttpDownloaderResult.eSuccessful && !FormatUtils.isEmpty(content))
        {
            try
            {
                JSONObject json = new JSONObject(content);
                SmallSiteUrl result = new SmallSiteUrl();
                result.setUrl(json.optString("site", requestUrl));
                result.setTitle(json.optString("title", ""));
                result.setAlbumUrl(json.optString("album", ""));
                result.setUrlList(readPairs(json.optJSONArray("videos")));
                // The specs array is optional: when it is absent the spec list is not set at all,
                // whereas a missing videos array still gives an empty URL list.
                if (json.optJSONArray("specs") != null)
                    result.setSpecList(readPairs(json.optJSONArray("specs")));
                owner.querySucceeded = true;
                owner.deliverResult(requestUrl, result);
                return;
            }
            catch (JSONException e)
            {
            }
        }
        owner.queryFailed = true;
        owner.deliverEmptyResult(requestUrl);
    }

    /**
     * Each element must be an object with a url; its title defaults to empty. A null array gives
     * an empty list, while an element without url throws and sends the whole reply down the
     * failure path.
     */
    private static ArrayList readPairs(JSONArray array) throws JSONException
    {
        ArrayList list = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++)
        {
            JSONObject item = array.getJSONObject(i);
            list.add(new Turple(item.optString("title", ""), item.getString("url")));
        }
        return list;
    }
}
