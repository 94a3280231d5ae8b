/*
 * Handles sniffer outcomes for a DownloadController by resolving the task's play parameters to a
 * real URL. On success the URL is stored in the parameters before playback begins; when resolution
 * yields null, state 3 is reported.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class SnifferCallback implements SnifferListener {
	final DownloadController owner;
	SnifferCallback(DownloadController owner) {
		this.owner = owner;
	}
	
	/**
	 * Both arguments are ignored, so the outcome depends only on resolveUrl. A null URL also logs
	 * a statistics event, in the big-site category when videoType is 6 and the small-site category
	 * otherwise.
	 */
	public final void onSniffResult(boolean result, String errorNo) {
		DownloadController self = owner;
        PlayParams params = self.task.getParams();
        
        String realUrl = self.resolveUrl(params);
        if (realUrl == null) {
            String cat = params.videoType == 6 ? "bigsite_sniffer" : "smallsite_sniffer";
            Map<String, String> values = new HashMap<String, String>();
            values.put("video_type", String.valueOf(params.videoType));
            values.put("video_name", params.getDisplayName());
            StatisticsHelper.init();
            StatisticsHelper.onEvent(self.context, cat, params.getDisplayName(), 3, values);
            self.reportState(3);
        } else {
            params.playUrl = realUrl;
            self.startPlay(realUrl);
        }
	}
	
	/**
	 * Unlike onSniffResult, a resolved URL goes to openUrl rather than startPlay, and a failure
	 * logs no statistics.
	 */
	public final void onSniffUrl(String url) {
		DownloadController self = owner;
        PlayParams params = self.task.getParams();
        
        String realUrl = self.resolveUrl(params);
        if (realUrl == null) {
            self.reportState(3);
        } else {
            params.playUrl = realUrl;
            self.openUrl(realUrl);
        }
	}
}
