/*
 * No-op listener that BaseHttpRequest uses when no callback is given, so results are dropped
 * silently and no null checks are needed.
 */
package unnamed;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class DefaultRequestCallback implements RequestCallback {

    final BaseHttpRequest owner;

    DefaultRequestCallback(BaseHttpRequest request) {
        owner = request;
    }

    @Override
    public final void onSuccess(HttpTask httpTask) {}

    @Override
    public final void onFailure(HttpTask httpTask, EXCEPTION_TYPE type) {}
}
