/*
 * Builds the HTTP GET for one page of a ranking tab and parses the reply into the shared
 * RankingRequest. createRequest reads the request's start row, so the load state set before
 * queuing decides which page is asked for. parseResponse passes the JSON to setData, which either
 * replaces or appends rows.
 */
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
 * The ranking request: one page of a ranking tab (type = tab, beg/end = the rows), answered as
 * {"total": n, "videos": [...]} and parsed into the RankingRequest.
 */
public class RankingRequestTask extends BaseHttpRequest {
	private final RankingRequest ranking;

	public RankingRequestTask(RequestCallback callback, RankingRequest ranking) {
		super(callback);
		this.ranking = ranking;
	}

	@Override
	public HttpUriRequest createRequest() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		int start = this.ranking.getStart();
		params.add(new BasicNameValuePair("type", this.ranking.getTab()));
		params.add(new BasicNameValuePair("beg", String.valueOf(start)));
		// end is start plus the page size, so a next page with 40 rows already held asks for beg
		// 40 and end 60.
		params.add(new BasicNameValuePair("end", String.valueOf(start + RankingRequest.PAGE_SIZE)));
		String url = SettingsProvider.getInstance(this.context).getAddress("ranking");
		this.request = new HttpGet(buildUrl(url, params));
		this.request.addHeader("Accept-Encoding", "gzip");
		return this.request;
	}

	@Override
	public boolean parseResponse(HttpResponse response) {
		try {
			this.ranking.setData(new JSONObject(StringUtils.readBody(response)));
			return true;
		} catch (Exception e) {
			// A read or parse failure is reported to the listener here, and parseResponse then
			// returns false.
			getListener().onFailure(this, EXCEPTION_TYPE.PARSE_EXCEPTION, e);
			return false;
		}
	}
}
