package unnamed;

import android.app.Activity;

import com.baidu.video.detect.FilterCallback;

public interface NetworkMonitor extends LifecycleService {
	void attach(Activity activity);

	void setFilterCallback(FilterCallback filtercallback);

	void setEnabled(boolean enable);

	boolean isReady();

	boolean isRunning();
}
