/*
 * Probes the task's play URL with a blocking HTTP GET before playback. A 200 status alone is not
 * enough: the parameters' result code is set to 96 if still 0, then checkPlayParams runs and must
 * leave it at 96. Success posts message code 4 with the URL to the controller's handler; every
 * other outcome, including an exception, calls the controller's errorCallback.
 */
package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;

final class UrlProbeTask implements Runnable {
	final DownloadController owner;
	UrlProbeTask(DownloadController owner) {
		this.owner = owner;
	}
	
	/**
	 * The GET blocks the calling thread until a response arrives. The outcome is either onFail or
	 * code 4 (playFile) with the URL as given (encoding it whole would break the request).
	 */
	public final void run() {
		HttpClient client = new DefaultHttpClient();
        HttpUriRequest request;
        
        String url = owner.task.getParams().playUrl;
        
        // Starting as unavailable means any path that does not reach the accepted case counts as a
        // failure.
        boolean urlNotAvailable = true;
        HttpResponse httpResponse;
        try {
        	org.apache.http.params.HttpParams params = client.getParams();
            HttpClientParams.setCookiePolicy(params, CookiePolicy.BROWSER_COMPATIBILITY);
            request = new HttpGet(url);
            httpResponse = client.execute(request);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                urlNotAvailable = false;
                
                // Example: a resultCode of 0 becomes 96, while an existing code such as 5 is kept
                // and fails the probe unless checkPlayParams sets it to 96.
                if (owner.task.getParams().resultCode == 0) {
                    owner.task.getParams().resultCode = 96;
                }
                DownloadController.checkPlayParams(owner.task.getParams());
                if (owner.task.getParams().resultCode != 96) {
                    urlNotAvailable = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            urlNotAvailable = true;
        } finally {
            // Shutting down in finally releases the client's connections whether the request
            // succeeded or threw.
            client.getConnectionManager().shutdown();
        }
        
        if (urlNotAvailable) {
        	owner.errorCallback.onFail();

        } else {
            owner.handler.sendMessage(owner.handler.obtainMessage(4, url));
        }
	}
}
