package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.video.ui.WelcomeActivity;

/**
 * The welcome screen's handler: message 1 (the start-up work done) opens the main screen.
 */
public final class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    public WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && !activity.isFinishing()) {
            activity.openMain();
        }
    }
}
