package unnamed;

import java.util.HashMap;
import java.util.Map;

final class SnifferCallback implements SnifferListener {
	final DownloadController owner;
	SnifferCallback(DownloadController owner) {
		this.owner = owner;
	}
	
	/**
	 * result and errorNo are ignored; resolveUrl alone decides between playing and reporting state
	 * 3.
	 */
	public final void onSniffResult(boolean result, String errorNo) {
		DownloadController self = owner;
        PlayParams task = self.task.getParams();
        
        String realUrl = self.resolveUrl(task);
        if (realUrl == null) {
            // videoType 6 is counted as bigsite_sniffer, and any other type as smallsite_sniffer.
            String cat = task.videoType == 6 ? "bigsite_sniffer" : "smallsite_sniffer";
            Map<String, String> values = new HashMap<String, String>();
            values.put("video_type", String.valueOf(task.videoType));
            values.put("video_name", task.getDisplayName());
            StatisticsHelper.init();
            StatisticsHelper.onEvent(self.context, cat, task.getDisplayName(), 3, values);
            self.reportState(3);
        } else {
            // playUrl is stored before startPlay, so later reads of the params see the resolved
            // URL.
            task.playUrl = realUrl;
            self.startPlay(realUrl);
        }
	}
	
	/**
	 * Unlike onSniffResult, no statistics are sent here, and a resolved URL goes to openUrl.
	 */
	public final void onSniffUrl(String url) {
		DownloadController self = owner;
        PlayParams task = self.task.getParams();
        
        String realUrl = self.resolveUrl(task);
        if (realUrl == null) {
            self.reportState(3);
        } else {
            task.playUrl = realUrl;
            self.openUrl(realUrl);
        }
	}
}
