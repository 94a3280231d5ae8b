/*
 * Loads one page of episodes for an album from the xqsingle endpoint and turns each entry into a
 * PlayParams, storing the list on the album and the raw response on the SeriesInfo. The query
 * depends on the album type: types 2 and 4 send a beg/end range, type 3 sends a year, and every
 * type sends id and site. Responses whose request id no longer matches the SeriesInfo's episodes
 * request time are dropped.
 */
package unnamed;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EpisodesRequest extends BaseHttpRequest {

	private static final String TAG = "VideoDetail"
			+ EpisodesRequest.class.getSimpleName();
	private SeriesInfo params;
	private DownloadConfig album = null;

	public EpisodesRequest(RequestCallback requestCallback, SeriesInfo params) {
		super(requestCallback);
		this.params = params;
		// The album is taken once at construction, so a later album change in params does not
		// affect this request.
		this.album = params.getAlbum();
	}

	@Override
	public final HttpUriRequest createRequest() {
		// 参数列表
        final List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        // Other album types add no worktype, range or year, only id and site.
        switch(this.album.type)
        {
        case 2:
        	parameters.add(new BasicNameValuePair("worktype", "adnativetvplay"));
        	// Example: start 1 and end 20 give beg=1 and end=20.
        	parameters.add(new BasicNameValuePair("beg",new StringBuilder(String.valueOf(this.params.getStart())).toString()));
        	parameters.add(new BasicNameValuePair("end",new StringBuilder(String.valueOf(this.params.getEnd())).toString()));
        	break;
        case 4:
        	parameters.add(new BasicNameValuePair("worktype", "adnativecomic"));
        	parameters.add(new BasicNameValuePair("beg",new StringBuilder(String.valueOf(this.params.getStart())).toString()));
        	parameters.add(new BasicNameValuePair("end",new StringBuilder(String.valueOf(this.params.getEnd())).toString()));
        	break;
        case 3:
        	parameters.add(new BasicNameValuePair("worktype", "adnativetvshow"));
        	parameters.add(new BasicNameValuePair("year", this.params.getCurrentYear()));
        	break;
        }
        parameters.add(new BasicNameValuePair("id", this.album.id));
        parameters.add(new BasicNameValuePair("site", this.params.getSite()));

        // The path is appended to the extended API address, and buildUrl adds the parameters as
        // the query.
        final String url = ApiAddressProvider.extendApiAddress + "/xqsingle/";
        final String fullUrl = this.buildUrl(url,parameters);
        
        request = new HttpGet(fullUrl);
        request.addHeader("Accept-Encoding", "gzip");
        request.addHeader("User-Agent", "bdvideo_android_phone");

        return request;
	}

	@Override
	public final boolean parseResponse(final HttpResponse result) {
        TimeStats.parseStartTime = System.currentTimeMillis();
        boolean flag = false;
        try {
        	// the response belongs to a page that is no longer current
        	if (getRequestId() != params.getEpisodesRequestTime()) {
				// Returning false without calling onFailure means a stale response reports neither
				// success nor failure.
				return flag;
            }
        	
        	List<PlayParams> episodes = new ArrayList<PlayParams>();
            String content = StringUtils.readBody(result);
            final JSONObject response = new JSONObject(content);
            final JSONArray videos = response.optJSONArray("videos");

            // An empty or missing videos array is raised as a JSONException so that it is reported
            // as a parse failure.
            if (videos == null || videos.length() == 0) {
                throw new JSONException("list is null !");
            }
            // get episodes
            for (int j = 0; j < videos.length(); ++j) {
                int i = j;
                // Order type 3 keeps the server's order; otherwise ascending keeps it and
                // descending reverses it. Example: with 5 videos in descending order, j=0 reads
                // index 4.
                if (params.getOrderType() != 3) {
                    i = params.isAscending() ? j : videos.length() - 1 - j;
                }
                final JSONObject dataObj = videos.getJSONObject(i);
                
                PlayParams playParams = new PlayParams();
                playParams.episode = dataObj.optString("episode");
                
                final String url = dataObj.optString("url");
                playParams.imageUrl = dataObj
                        .optString("img_url");

                playParams.pageUrl = UrlUtils.normalize(url);

                final String tvid = dataObj.optString("tvid");

                if (tvid.length() == 0 || "0".equals(tvid)) {
                    playParams.tvId = null;
                } else {
                    playParams.tvId = tvid;
                }
                // Type 3 names each entry by its own title plus the series suffix; other types
                // join album title and episode, so title X with episode 3 gives X3.
                if (this.album.type == 3) {
                	playParams.displayName = dataObj.optString("title")+this.params.getTitleSuffix();
                }
                else {
                	playParams.displayName = this.album.title+playParams.episode;
                }

                // Only an is_play value of 1 marks the episode available, and a missing field
                // reads as 0.
                playParams.available = (dataObj
                        .optInt("is_play") == 1);
                playParams.config = this.album;
                playParams.type = this.album.type;
                // Ids combine album id and episode, so album 42 with episode 7 gives 42_7;
                // duplicate episode values produce duplicate ids.
                playParams.id = this.album.id + "_" + playParams.episode;

                episodes.add(playParams);
            }
            // The album's list is replaced only after every entry has parsed, so any exception
            // leaves the previous list in place.
            album.setEpisodes(episodes);
            
            this.params.setResponse(response);
            
            if(this.params.getOrderType() == 3) {
            	this.params.setExtraData(response);
            }
        } catch (Exception exception) {
        	exception.printStackTrace();
            // Failure is reported here, and false is returned, so BaseHttpRequestCallback does not also
            // call onSuccess.
            getListener().onFailure(this, EXCEPTION_TYPE.PARSE_EXCEPTION,
                    exception);
            return flag;
        }
        TimeStats.parseEndTime = System.currentTimeMillis();
		return true;
	}

}
