/*
 * Filter callback that restarts the owning controller's player when prompt detection returns true;
 * a failed prompt is ignored.
 */
package unnamed;

import com.baidu.video.detect.FilterCallback;

final class DetectPromptCallback implements FilterCallback {
	final SystemEventListener parent;
	DetectPromptCallback(SystemEventListener parent) {
		this.parent = parent;
	}
	
	public final void onPromptFailed() {
		
	}

	public final void onDetectResult(DetectPromptReturn result) {
		if (result == DetectPromptReturn.eTrue) {
            parent.owner.player.onRestart();
        }
	}
}
