/*
 * Turns messages from FeedbackFragment and FeedbackController into UI work on that fragment.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.video.ui.VideoActivity;

/**
 * 处理反馈页面的消息
 *
 */
final class FeedbackHandler extends Handler
{
    final FeedbackFragment fragment;

    FeedbackHandler(final FeedbackFragment feedbackFragment)
    {
        fragment = feedbackFragment;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        // -10000 is the shown notice posted by onResume(). Nothing happens without a listener.
        case -10000:
            if (null != fragment.fragmentListener)
            {
                fragment.fragmentListener.onFragmentShown(fragment);
            }
            break;

        // Message 1 follows a successful send: it clears the description, shows a success toast
        // and leaves the page through VideoActivity.goBack or by finishing the host.
        case 1:
            fragment.contentEdit.setText("");
            Toast.makeText(fragment.context, StringIds.send_success,
                    Toast.LENGTH_SHORT).show();
            if (fragment.activity instanceof VideoActivity)
            {
                ((VideoActivity) fragment.activity).goBack();
            }
            else
            {
                fragment.hostActivity.finish();
            }
            break;

        // Message 2 follows a failed send; the typed text stays in the fields for another try.
        case 2:
            fragment.submitButton.setClickable(true);
            Toast.makeText(fragment.context, StringIds.send_fail,
                    Toast.LENGTH_SHORT).show();
            break;

        // Other message codes are ignored.
        default:
            break;
        }
    }
}
