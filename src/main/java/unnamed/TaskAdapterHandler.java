/*
 * Delivers SelectableListAdapter's posted states to its callback on the handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 将适配器的状态变化转发给回调
 * 
 */
final class TaskAdapterHandler extends Handler
{
    final SelectableListAdapter adapter;

    TaskAdapterHandler(SelectableListAdapter taskListAdapter)
    {
        super();
        this.adapter = taskListAdapter;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // The callback is checked when the message arrives, not when it was posted.
        if (null == adapter.callback)
        {
            return;
        }

        // Every message must carry an Integer; code 0x04 and unknown codes are ignored.
        Integer value = (Integer) message.obj;
        if (message.what == 0x01)
        {
            adapter.callback.onSelectState(value);
        }
        else if (message.what == 0x02)
        {
            adapter.callback.onEnableState(value);
        }
        else if (message.what == 0x03)
        {
            adapter.callback.onCountState(value);
        }
        else if (message.what == 0x04)
        {
        }
        return;
    }
};
