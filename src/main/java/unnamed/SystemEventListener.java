/*
 * Reacts to system events for a DownloadController: a network change into the prompt state reports
 * state 4 and installs a detection callback, and an unmounted SD card sends player error 5.
 */
package unnamed;

import com.baidu.video.detect.NetUsable;
import com.baidu.video.event.EventId;

final class SystemEventListener implements EventListener {
	final DownloadController owner;
	SystemEventListener(DownloadController owner) {
		this.owner = owner;
	}
	
	public final void onEvent(EventId event, EventData data) {
		if (event == EventId.eNetStateChanged) {
			if (((NetUsableChange) data).currentUsable == NetUsable.ePrompt) {
				owner.reportState(4);
				// The callback holds this listener so that a true detection result can reach the
				// owner's player and restart it.
				owner.getDetector().setFilterCallback(new DetectPromptCallback(this));
			}
		}
		if (event == EventId.eSDCardStateChanged) {
			if (!((SdCardStateEvent) data).mounted) {
				owner.player.onError(5);
			}
		}
	}
}
