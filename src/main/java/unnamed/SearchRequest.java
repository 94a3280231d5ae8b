/*
 * Builds a keyword search GET against the app endpoint and passes the parsed JSON to SearchData.
 * The body is read as UTF-8 and run through JsonUtils.extractJson before it is parsed.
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
import org.json.JSONObject;

public class SearchRequest extends BaseHttpRequest {
	
	private static final String TAG = SearchRequest.class.getSimpleName();
	
	private SearchData params = null;
	
	public SearchRequest(RequestCallback requestCallback, SearchData params) {
		super(requestCallback);
		this.params = params;
	}
	
	@Override
	public final HttpUriRequest createRequest() 
	{
		// 参数列表
        final List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        // The fixed parameters md, ie and jsonFn are sent with every search, while ct, word, pn
        // and rn come from SearchData.
        parameters.add(new BasicNameValuePair("md", "android"));
                
        String category = "" + params.getCategory();
        parameters.add(new BasicNameValuePair("ct", category));
        // The keyword is URL-encoded once here, before buildUrl joins it.
        String word = UrlUtils.encode(params.getKeyword());
        parameters.add(new BasicNameValuePair("word", word));
        parameters.add(new BasicNameValuePair("ie", "utf-8"));
        parameters.add(new BasicNameValuePair("jsonFn",
                        "videoJson"));
        String page = "" + params.getPageNo();
        parameters.add(new BasicNameValuePair("pn", page));
        // Page size comes from a static SearchData value, so every search uses the same rn.
        String size = "" + SearchData.getPageSize();
        parameters.add(new BasicNameValuePair("rn", size));
        // Example: type 0 sends no ty, and type 2 sends ty=2.
        if(params.getType() > 0) {
        	String type = ""+params.getType();
        	parameters.add(new BasicNameValuePair("ty", type));
        }
        String uri = ApiAddressProvider.appAddress + "/app?";
        String url = this.buildUrl(uri, parameters);

        request = new HttpGet(url);
        request.addHeader("Accept-Encoding", "gzip");
        request.addHeader("User-Agent", "bdvideo_android_phone");

		return request;
	}

	@Override
	public final boolean parseResponse(final HttpResponse response) {
		TimeStats.parseStartTime = System.currentTimeMillis();
        boolean flag = false;

        try {
            String res = StringUtils.readBody(response,"UTF-8");
            res = JsonUtils.extractJson(res);
            final JSONObject jsonObject = new JSONObject(res);
            // setData runs inside the try, so any exception it throws is reported as a parse
            // failure and false is returned.
            params.setData(jsonObject);
        } catch (Exception exception) {
            exception.printStackTrace();
            getListener().onFailure(this, EXCEPTION_TYPE.PARSE_EXCEPTION,
                    exception);
            return flag;
        }
        TimeStats.parseEndTime = System.currentTimeMillis();
		return true;
	}
}
