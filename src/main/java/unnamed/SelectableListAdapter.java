/*
 * Base class for list adapters with multiple selection: subclasses keep rows in items and report
 * selection changes through setSelectedCount. Changes are posted as messages to
 * TaskAdapterHandler, which later calls the TaskAdapterCallback on the handler's thread, not
 * inside the caller.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可多选列表适配器基类
 */
public abstract class SelectableListAdapter extends BaseAdapter
{

     /**
      * May be null; TaskAdapterHandler then drops every state message.
      */
     TaskAdapterCallback callback = null;
     /** 上下文 */
    protected Context context = null;
     /** inflater res资源 */
    protected LayoutInflater inflater = null;

     /** 浏览模式状态（为 true 时不显示勾选框） */
    protected boolean browseMode = false;
     /** 总项目数 */
    protected int totalCount = 0;
     /** 当前已选中的列表数量 */
    protected int selectedCount = 0;
     /** 项目列表 */
    protected List items = new ArrayList();

    /**
     * Built with the default constructor, so it posts to the looper of the thread that creates the
     * adapter.
     */
    private Handler handler = new TaskAdapterHandler(this);

    public SelectableListAdapter(Context context, TaskAdapterCallback callback)
    {
        super();
        this.context = context;
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The three post methods differ only in message code: 0x01 for select, 0x02 for enable, 0x03
     * for count.
     */
    protected final void postSelectState(Integer selectedCount)
    {
        handler.sendMessage(handler.obtainMessage(0x01, selectedCount));
    }

    protected final void postEnableState(Integer state)
    {
        handler.sendMessage(handler.obtainMessage(0x02, state));
    }

    protected final void postCountState(Integer state)
    {
        handler.sendMessage(handler.obtainMessage(0x03, state));
    }

    public final int getTotalCount()
    {
        return totalCount;
    }

    public final int getSelectedCount()
    {
        return selectedCount;
    }

    /**
     * Derives both states from the count: 0 posts count 0 and enable 1, a count equal to
     * totalCount posts count 1 and enable 2, and a smaller count posts count 1 and enable 1. For
     * example, 3 of 5 posts 1 and 1. A count above totalCount posts nothing, and with totalCount 0
     * a count of 0 takes the first branch.
     */
    public final void setSelectedCount(int count)
    {
        selectedCount = count;
        if (selectedCount == 0)
        {
            postCountState(Integer.valueOf(0));
            postEnableState(Integer.valueOf(1));
        }
        else if (totalCount == selectedCount)
        {
            postCountState(Integer.valueOf(1));
            postEnableState(Integer.valueOf(2));
        }
        else if (selectedCount < totalCount)
        {
            postCountState(Integer.valueOf(1));
            postEnableState(Integer.valueOf(1));
        }
    }

    public final void setBrowseMode(boolean browseMode)
    {
        this.browseMode = browseMode;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    /**
     * Row ids are positions, so they shift when rows are removed.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Returns the recycled view unchanged, which is null when there is none; subclasses override
     * this to build rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return convertView;
    }

}
