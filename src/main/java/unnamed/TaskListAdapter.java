/*
 * Feeds a list of VideoTask objects to a ListView, showing each task's name, formatted speed and
 * state text in a reused row view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.video.download.task.VideoTask;

import java.util.ArrayList;
import java.util.List;

public final class TaskListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List tasks;

	public TaskListAdapter(Context context) {
		inflater = null;
		tasks = new ArrayList();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return tasks.size();
	}

	@Override
	public final Object getItem(int i) {
		// Items and ids are not exposed: getItem always returns null and getItemId always returns
		// 0.
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return 0L;
	}

	@Override
	public final View getView(int i, View view, ViewGroup parent) {
		TaskViewHolder taskViewHolder;
		// A new row is inflated only when no recycled view exists; the holder stored in the tag
		// saves repeated findViewById calls.
		if (view == null) {
			taskViewHolder = new TaskViewHolder(this, (byte) 0);
			view = inflater
					.inflate(LayoutIds.debug_task_list_item, null);
			taskViewHolder.nameView = (TextView) view.findViewById(ViewIds.name);
			taskViewHolder.speedView = (TextView) view.findViewById(ViewIds.speed);
			taskViewHolder.stateView = (TextView) view.findViewById(ViewIds.state);
			view.setTag(taskViewHolder);
		} else {
			taskViewHolder = (TaskViewHolder) view.getTag();
		}
		// Entries must be VideoTask instances, or the cast fails.
		VideoTask task = (VideoTask) tasks.get(i);
		taskViewHolder.stateView.setText(task.getStateText());
		taskViewHolder.speedView.setText(FormatUtils
				.formatSpeed(task.getSpeed()));
		taskViewHolder.nameView.setText(task.getName());
		return view;
	}

	public final void setTasks(List list) {
		// Stores the caller's list by reference without copying it.
		tasks = list;
	}
}
