/*
 * Delivers request results to the fragment: -1 and -2 are detail success and failure, -3 and -4
 * are episodes success and failure. Each passes msg.obj as the exception type. Results are dropped
 * while the fragment is inactive or paused, so a late response starts nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.net.HttpCallBack;

final class VideoJumpHandler extends Handler {
    final VideoJumpFragment fragment;

    VideoJumpHandler(VideoJumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other ids fall to the default case and are ignored.
        if ((!fragment.isActive()) || (fragment.paused)) {
            return;
        }
        switch (msg.what) {
            case -4:
                VideoJumpFragment.onEpisodesResult(fragment, false, (HttpCallBack.EXCEPTION_TYPE) msg.obj);
                break;
            case -3:
                VideoJumpFragment.onEpisodesResult(fragment, true, (HttpCallBack.EXCEPTION_TYPE) msg.obj);
                break;
            case -2:
                VideoJumpFragment.onDetailResult(fragment, false, (HttpCallBack.EXCEPTION_TYPE) msg.obj);
                break;
            case -1:
                VideoJumpFragment.onDetailResult(fragment, true, (HttpCallBack.EXCEPTION_TYPE) msg.obj);
                break;
            default:
                break;
        }
    }
}
