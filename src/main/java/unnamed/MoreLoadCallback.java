/*
 * Reports the outcome of a next-page ranking request to the owning loader's handler: message 3
 * with NO_EXCEPTION on success, message 4 carrying the failure type otherwise. Either way it then
 * clears the loader's loading flag.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class MoreLoadCallback implements RequestCallback {
	final RankingLoader owner;

	MoreLoadCallback(RankingLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(HttpTask request) {
		String s = RankingLoader.TAG;
		this.owner.handler.sendMessage(Message.obtain(this.owner.handler, 3, EXCEPTION_TYPE.NO_EXCEPTION));
		this.owner.loading = false;
	}

	@Override
	public final void onFailure(HttpTask request, EXCEPTION_TYPE type) {
		String obj = "onException. type=" + type.toString();

		this.owner.handler.sendMessage(Message.obtain(this.owner.handler, 4, type));

		this.owner.loading = false;
	}
}
