/*
 * Backs the downloading list. Items, checks and the selected count work as in DownloadedAdapter,
 * but getView reads each task's live state from the DownloadManager by key. Each row shows the
 * size and percentage, two progress bars, and a status line chosen by task state and error code.
 * It also has a control area whose clicks reach controlListener with the row position through
 * ControlClickListener.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;
import com.baidu.video.download.task.VideoTask;

import java.util.LinkedList;
import java.util.List;

public class DownloadingAdapter extends BaseItemAdapter {
    private static final String TAG = DownloadingAdapter.class.getSimpleName();
    /**
     * Stored by getView as the control area's tag, marking that view within the row.
     */
    public static final int TASK_CTRL_AREA_ID = ViewIds.task_ctrl_area;

    private DownloadManager downloadManager = null;

    public DownloadingAdapter(Context context) {
        super(context);
        this.context = context;
        this.items.clear();
        this.notifyDataSetChanged();
        downloadManager = VideoApplication.getInstance().getDownloadManager();
    }

    /**
     * Copies references into the adapter's own list; the item objects stay shared with the loader.
     */
    public final void setTasks(List<DownloadItem> tasks) {
        this.items.clear();
        this.items.addAll(tasks);
        this.notifyDataSetChanged();
    }

    public final void removeChecked() {
        // Gathers checked items first and removes them in one call, since removal during iteration
        // would fail. selectedCount is left for the caller to reset.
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
        DownloadItem downloadItem = (DownloadItem) this.items.get(position);
        downloadItem.setChecked(!downloadItem.isChecked());
        this.notifyDataSetChanged();
        // Counts from the new state: with 3 selected, unchecking a row sets 2.
        this.setSelectedCount(this.selectedCount + (downloadItem.isChecked() ? 1 : -1));
    }

    public final void selectAll() {
        for (int i = 0; i < this.items.size(); i++) {
            ((DownloadItem) this.items.get(i)).setChecked(true);
        }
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
        // Looks up the live task by key, so the row shows current progress rather than the stored
        // snapshot. If find returns null, the row shows the stored snapshot.
        VideoTask task = this.downloadManager.find(((DownloadItem) this.items.get(position)).task.getKey());
        // The stored item is still needed for its check mark, which the live task does not carry.
        DownloadItem item = (DownloadItem) this.items.get(position);
        if (task == null) {
            task = item.task;
        }
        DownloadingViewHolder holder = null;
        if (v == null) {
            DownloadingViewHolder holder2 = new DownloadingViewHolder(this);
            v = this.inflater.inflate(LayoutIds.local_downloading_item, null);
            holder2.checkBox = (ImageView) v.findViewById(ViewIds.check_box);
            holder2.titleView = (TextView) v.findViewById(ViewIds.title);
            holder2.progressStart = (ProgressBar) v.findViewById(ViewIds.task_progressbar_start);
            holder2.progressPause = (ProgressBar) v.findViewById(ViewIds.task_progressbar_pause);
            holder2.rightInfoView = (TextView) v.findViewById(ViewIds.task_submit_right_info);
            holder2.leftInfoView = (TextView) v.findViewById(ViewIds.task_submit_left_info);
            holder2.ctrlArea = (ViewGroup) v.findViewById(ViewIds.task_ctrl_area);
            holder2.thumbView = (ImageView) v.findViewById(ViewIds.task_img);
            holder2.statusView = (TextView) v.findViewById(ViewIds.task_status);
            // Tags the control area with its id, so the view ControlClickListener passes on can be
            // recognized.
            holder2.ctrlArea.setTag(Integer.valueOf(TASK_CTRL_AREA_ID));
            v.setTag(holder2);
            holder = holder2;
        } else {
            holder = (DownloadingViewHolder) v.getTag();
        }
        if (this.editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (item.isChecked()) {
                holder.checkBox.setImageResource(DrawableIds.item_check_on_ico);
            } else {
                holder.checkBox.setImageResource(DrawableIds.item_check_off_ico);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // With neither a live nor a stored task, only the check box and the control listener are
        // updated.
        if (task != null) {
            String title = task.getTitle();
            if (FormatUtils.isEmpty(title)) {
                title = task.getName();
            }
            holder.titleView.setText(title);
            long totalSize = task.getTotalSize();
            long completedSize = task.getDownloadedSize();
            // In state 3 the size text is hidden and the status keeps its default values.
            boolean finished = task.getState() == 3;
            if (finished) {
                holder.rightInfoView.setVisibility(View.GONE);
            } else {
                holder.rightInfoView.setVisibility(View.VISIBLE);
                // Builds "completed/total" and, when total is non-zero, appends the percentage.
                // For example, 250 of 1000 gives 100*250/1000 = 25.00 and the suffix "(25.00%)".
                // With a total of 0 no percentage is added, which avoids dividing by zero.
                StringBuilder infoBuffer = new StringBuilder();
                infoBuffer.append(String.format("%s/%s", new Object[]{FormatUtils.formatSize(completedSize), FormatUtils.formatSize(totalSize)}));
                // Marks where the size part ends, so the two color spans can split at that point.
                int infoLength = infoBuffer.length();
                String valueStr = null;
                if (totalSize != 0) {
                    valueStr = String.format("%.2f%%", new Object[]{Double.valueOf((double) (100 * completedSize) / totalSize)});
                }
                if (valueStr != null) {
                    infoBuffer.append(String.format("(%s)", new Object[]{valueStr}));
                }
                SpannableString rightInfo = new SpannableString(infoBuffer);
                // The size part is gray, and the "(25.00%)" part is blue when present.
                rightInfo.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(ColorRes.normal_textcolor_gray)), 0, infoLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // True only when a percentage was appended.
                if (infoBuffer.length() > infoLength) {
                    rightInfo.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(ColorRes.normal_textcolor_blue)), infoLength, infoBuffer.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                holder.rightInfoView.setText(rightInfo);
            }
            // Both bars get the same progress; only one of them is shown below.
            holder.progressStart.setProgress(task.getProgress());
            holder.progressPause.setProgress(task.getProgress());
            // Defaults for any state the switch does not set: the pause bar, the start icon and
            // the to_pause text.
            int progressType = 0;
            int statusIco = DrawableIds.local_downlaod_start;
            int btnText = StringIds.to_pause;
            ColorStateList leftNormalCsl = this.context.getResources().getColorStateList(ColorRes.normal_textcolor_gray);
            ColorStateList leftErrorrCsl = this.context.getResources().getColorStateList(ColorRes.normal_textcolor_red);
            // Reset to gray first, since a recycled row may still be red from an error state.
            holder.leftInfoView.setTextColor(leftNormalCsl);
            // For states other than 1, 2, 4 and 5 the left text is not set, so it keeps what the
            // view showed last.
            switch (task.getState()) {
                // State 1 is the only one that shows the start bar and the speed, with the pause
                // icon and the to_pause text.
                case 1:
                    String speedStr = FormatUtils.formatSpeed(task.getSpeed());
                    holder.leftInfoView.setText(speedStr);
                    btnText = StringIds.to_pause;
                    statusIco = DrawableIds.local_download_pause;
                    progressType = 1;
                    break;
                // State 2 shows the stop text and offers to_download, keeping the start icon.
                case 2:
                    holder.leftInfoView.setText(StringIds.task_stop);
                    btnText = StringIds.to_download;
                    break;
                // State 4 turns the text red and picks the message by error code: 9, then 2 or 3,
                // then 12, with the generic error for any other code. The button offers retry.
                case 4:
                    holder.leftInfoView.setTextColor(leftErrorrCsl);
                    if (task.getErrorCode() == 9) {
                        holder.leftInfoView.setText(StringIds.task_sniffer_error);
                    } else if (task.getErrorCode() == 2 || task.getErrorCode() == 3) {
                        holder.leftInfoView.setText(StringIds.task_sdcard_full_error);
                    } else if (task.getErrorCode() == 12) {
                        holder.leftInfoView.setText(StringIds.task_old_path_invalid);
                    } else {
                        holder.leftInfoView.setText(StringIds.task_error);
                    }
                    btnText = StringIds.to_retry;
                    break;
                // State 5 shows the queue text with the pause icon, and the button keeps the
                // to_pause text.
                case 5:
                    holder.leftInfoView.setText(StringIds.task_queue);
                    statusIco = DrawableIds.local_download_pause;
                    break;
            }
            // progressType 1 shows the start bar and 0 shows the pause bar, so exactly one bar is
            // visible.
            holder.progressStart.setVisibility(progressType == 1 ? View.VISIBLE : View.GONE);
            holder.progressPause.setVisibility(progressType == 0 ? View.VISIBLE : View.GONE);
            holder.thumbView.setImageResource(statusIco);
            holder.statusView.setTextColor(-10724260);
            holder.statusView.setText(this.context.getString(btnText));
        }
        // A new listener is set on every bind, because a recycled row may now stand at a different
        // position.
        holder.ctrlArea.setOnClickListener(new ControlClickListener(this, position));
        return v;
    }
}
