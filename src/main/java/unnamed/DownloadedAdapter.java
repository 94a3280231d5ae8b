/*
 * Backs the downloaded list, holding its own list of items, their check marks and a selected
 * count. setTasks replaces the rows with the loader's items. toggleItem, selectAll and
 * clearSelection change checks and keep selectedCount in step through setSelectedCount, and
 * removeChecked drops checked rows after a confirmed delete. getView reuses row views through
 * DownloadedViewHolder and switches between the check box and the play icon by edit mode.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.video.download.task.VideoTask;

import java.util.LinkedList;
import java.util.List;

public class DownloadedAdapter extends BaseItemAdapter {
    private static final String TAG = DownloadedAdapter.class.getSimpleName();

    public DownloadedAdapter(Context context) {
        super(context);
        this.context = context;
        this.items.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Copies the item references, so a later clear and addAll on the loader's list do not change
     * the rows until the next setTasks. The item objects stay shared, so check marks set here are
     * seen by DeleteCheckedTask.
     */
    public final void setTasks(List<DownloadItem> tasks) {
        this.items.clear();
        this.items.addAll(tasks);
        this.notifyDataSetChanged();
    }

    public final void removeChecked() {
        // Checked items are gathered first and removed in one call, since removing from the list
        // while iterating it would fail. selectedCount is left as it is; callers reset the
        // selection afterwards.
        List<DownloadItem> removeList = new LinkedList();
        for (DownloadItem item : (List<DownloadItem>) this.items) {
            if (item.isChecked()) {
                removeList.add(item);
            }
        }
        this.items.removeAll(removeList);
        this.notifyDataSetChanged();
    }

    public final void toggleItem(int position) {
        DownloadItem item = (DownloadItem) this.items.get(position);
        item.setChecked(!item.isChecked());
        this.notifyDataSetChanged();
        // Counts from the new check state: with 2 rows selected, checking a third sets 3, and
        // unchecking one sets 1.
        this.setSelectedCount(this.selectedCount + (item.isChecked() ? 1 : -1));
    }

    public final void selectAll() {
        for (int i = 0; i < this.items.size(); i++) {
            ((DownloadItem) this.items.get(i)).setChecked(true);
        }
        // The count is simply the row count, since every row is now checked.
        this.setSelectedCount(this.items.size());
        this.notifyDataSetChanged();
    }

    public final void clearSelection() {
        for (int i = 0; i < this.items.size(); i++) {
            ((DownloadItem) this.items.get(i)).setChecked(false);
        }
        this.setSelectedCount(0);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        DownloadItem item = (DownloadItem) this.items.get(position);
        VideoTask task = item.task;
        // Row views are recycled: a new view stores its holder as its tag, and a reused view gives
        // it back.
        DownloadedViewHolder holder = null;
        if (v == null) {
            DownloadedViewHolder holder2 = new DownloadedViewHolder(this);
            v = this.inflater.inflate(LayoutIds.local_downloaded_item, null);
            holder2.checkBox = (ImageView) v.findViewById(ViewIds.check_box);
            holder2.playIcon = (ImageView) v.findViewById(ViewIds.play);
            holder2.titleView = (TextView) v.findViewById(ViewIds.title);
            holder2.sizeView = (TextView) v.findViewById(ViewIds.size);
            v.setTag(holder2);
            holder = holder2;
        } else {
            holder = (DownloadedViewHolder) v.getTag();
        }
        // With a null task, a recycled row keeps showing whatever it displayed last.
        if (task != null) {
            if (this.editMode) {
                // In edit mode the check box takes the play icon's place.
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.GONE);
                if (item.isChecked()) {
                    holder.checkBox.setImageResource(DrawableIds.item_check_on_ico);
                } else {
                    holder.checkBox.setImageResource(DrawableIds.item_check_off_ico);
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.playIcon.setVisibility(View.VISIBLE);
            }
            String title = task.getTitle();
            // Falls back to the task name when FormatUtils.isEmpty reports the title empty.
            if (FormatUtils.isEmpty(title)) {
                title = task.getName();
            }
            holder.titleView.setText(title);
            holder.sizeView.setText(FormatUtils.formatSize(task.getTotalSize()));
        }
        return v;
    }
}
