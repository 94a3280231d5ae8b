/*
 * Lifecycle service contract for SD-card state checks and its dialog, a detection filter callback,
 * and a flag for whether a prompt is needed.
 */
package unnamed;

import android.app.Activity;

import com.baidu.video.detect.FilterCallback;

public interface NetworkMonitor extends LifecycleService {
	void showSdCardDialog(Activity activity);

	void setFilterCallback(FilterCallback callback);

	void setPromptNeeded(boolean enabled);

	boolean isSdCardMounted();

	boolean isPromptNeeded();
}
