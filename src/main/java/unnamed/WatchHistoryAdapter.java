/*
 * Shows watch-history records, both local files and online videos, each row with a title, progress
 * text and an icon that becomes a check box in edit mode. toggleItemChecked, selectAll and
 * deselectAll set each SelectableItem's flag and pass the new count to setCheckedCount.
 * removeWatchedItems drops the checked rows. Every change ends with notifyDataSetChanged so the
 * list redraws.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public class WatchHistoryAdapter extends BaseItemAdapter
{

    private static final String TAG = WatchHistoryAdapter.class.getSimpleName();

    public WatchHistoryAdapter(Context context)
    {
        super(context);
        this.context = context;
        // Starts with no rows and refreshes any list already attached.
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置观看记录ItemList
     * @param recordList
     */
    public final void setItems(List recordList)
    {
        // Replaces the rows with the given list's elements; items keeps its own entries, so later
        // additions to or removals from recordList are not seen.
        items.clear();
        items.addAll(recordList);
        notifyDataSetChanged();
    }

    /** 删除选中的记录 */
    public final void removeWatchedItems()
    {
        // Checked rows are gathered first and removed after the loop, because removing from items
        // while iterating it would break the iteration.
        List removedList = new LinkedList();
        for (Object item : items)
        {

            if (((SelectableItem) item).isChecked())
            {
                removedList.add(item);
            }
        }
        items.removeAll(removedList);
        notifyDataSetChanged();
    }

    /**
     * Toggle item on position
     * 
     * @param i
     */
    public final void toggleItemChecked(int i)
    {
        SelectableItem item = (SelectableItem) items.get(i);
        item.setChecked(!item.isChecked());
        notifyDataSetChanged();
        // The count is worked out after the flip: from 2 selected, checking a row gives 3 and
        // unchecking one gives 1.
        int checkedCount = selectedCount + (item.isChecked() ? 1 : -1);
        setCheckedCount(checkedCount);
    }

    /** select all */
    public final void selectAll()
    {
        for (int i = 0; i < items.size(); i++)
        {
            SelectableItem item = (SelectableItem) items.get(i);
            item.setChecked(true);
        }
        // The count equals the number of rows, so it is 0 when there are none.
        setCheckedCount(items.size());
        notifyDataSetChanged();
    }

    /** deselect all */
    public final void deselectAll()
    {
        for (int i = 0; i < items.size(); i++)
        {
            ((SelectableItem) items.get(i)).setChecked(false);
        }
        setCheckedCount(0);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        WatchHistoryViewHolder holder = null;// 定义ViewHolder
        // Rows are inflated once and their views cached in a WatchHistoryViewHolder kept in the
        // tag; recycled rows reuse it.
        if (convertView == null)
        {
            holder = new WatchHistoryViewHolder(this);
            convertView = inflater.inflate(LayoutIds.personal_history_item, null);
            holder.checkIcon = (ImageView) convertView.findViewById(ViewIds.edit);// 选择按钮//编辑，播放图标
            holder.titleView = (TextView) convertView.findViewById(ViewIds.title);// 标题
            holder.timeView = (TextView) convertView.findViewById(ViewIds.watched_tick);// 观看进度
            convertView.setTag(holder);
        }
        else
        {
            holder = (WatchHistoryViewHolder) convertView.getTag();// 取出HolderView
        }

        SelectableItem item = (SelectableItem) items.get(position);
        String title = null;
        // Local records take the file's title; online ones build it from the config's title plus
        // the episode.
        if (item.isLocal())
        {
            VideoFileInfo v = item.getLocalInfo();
            title = v.getTitle();
        }
        else
        {
            DownloadConfig downloadConfig = item
                    .getDownloadConfig();
            String videoName = downloadConfig.title;
            int sourceType = downloadConfig.type;
            PlayParams playParams = downloadConfig.current;
            // The episode is appended only when present: types 2 and 4 use the episode_text
            // format, type 3 appends it as is, and other types add nothing.
            if (!StringUtils.isEmpty(playParams.episode))
            {
                switch (sourceType)
                {
                case 2:
                case 4:
                    // 第几集文案
                    String episodeText = String.format(
                            context.getString(StringIds.episode_text), playParams.episode);
                    videoName += episodeText;
                    break;
                case 3:
                    videoName += playParams.episode;
                    break;
                default:
                    break;
                }
            }
            title = videoName;

        }

        holder.titleView.setText(title);

        String watched = null;
        // A negative position shows watched_end; otherwise the position goes through
        // formatDuration into the watched_tick text. Local rows read the file info and online rows
        // read the config's current media.
        if (item.isLocal())
        {
            int watchedTime = item.getLocalInfo().position;
            if (watchedTime < 0)
            {
                watched = context.getString(StringIds.watched_end);
            }
            else
            {
                String lastTime = FormatUtils.formatDuration(watchedTime);
                watched = String.format(context.getString(StringIds.watched_tick), lastTime);
            }
        }
        else
        {
            MediaInfo watchProgress = item.getDownloadConfig().current;
            int watchedTime = watchProgress.position;
            if (watchedTime < 0)
            {
                watched = context.getString(StringIds.watched_end);
            }
            else
            {
                String lastTime = FormatUtils.formatDuration(watchedTime);
                watched = String.format(context.getString(StringIds.watched_tick), lastTime);
            }
        }
        holder.timeView.setText(watched);

        // In edit mode the icon shows the row's check state; otherwise it shows the play icon.
        if (editMode)
        {
            // 判断是否选中
            holder.checkIcon.setImageResource(item.isChecked() ? DrawableIds.item_check_on_ico
                    : DrawableIds.item_check_off_ico);
        }
        else
        {
            holder.checkIcon.setImageResource(DrawableIds.history_play);
        }

        return convertView;
    }

}
