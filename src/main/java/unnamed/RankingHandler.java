/*
 * Turns loader messages into fragment calls on its creating thread's looper. Messages 1 and 2 go
 * to onLoadCompleted, and 3 and 4 to onLoadMoreCompleted; odd codes mean success, and the message
 * object carries the EXCEPTION_TYPE. Message -10000 calls onFragmentShown when a listener is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class RankingHandler extends Handler {
	final RankingFragment fragment;

	RankingHandler(RankingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case -10000:
			if (fragment.fragmentListener != null) {
				fragment.fragmentListener.onFragmentShown(fragment);
			}
			break;
		case 1:
			fragment.onLoadCompleted(true, (EXCEPTION_TYPE) message.obj);
			break;
		case 2:
			fragment.onLoadCompleted(false, (EXCEPTION_TYPE) message.obj);
			break;
		case 3:
			fragment.onLoadMoreCompleted(true, (EXCEPTION_TYPE) message.obj);
			break;
		case 4:
			fragment.onLoadMoreCompleted(false, (EXCEPTION_TYPE) message.obj);
			break;
		default:
			break;
		}
	}
}
