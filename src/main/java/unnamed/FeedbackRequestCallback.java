/*
 * Forwards request results to the controller's handler as message 1 for success and message 2 for
 * failure.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class FeedbackRequestCallback implements RequestCallback
{
    final FeedbackController controller;

    FeedbackRequestCallback(FeedbackController feedbackController)
    {
        controller = feedbackController;
    }

    @Override
    public final void onSuccess(HttpTask resp)
    {
        controller.handler.sendMessage(Message.obtain(controller.handler, 1));
    }

    @Override
    public final void onFailure(HttpTask resp, HttpCallBack.EXCEPTION_TYPE exceptionType)
    {
        // The exception type is not passed on, so every failure looks the same to FeedbackHandler.
        controller.handler.sendMessage(Message.obtain(controller.handler, 2));
    }
}
