/*
 * Caches the three text views of a task list row so TaskListAdapter can refill recycled rows.
 */
package unnamed;

import android.widget.TextView;

final class TaskViewHolder {

	final TaskListAdapter adapter;
	TextView nameView;
	TextView speedView;
	TextView stateView;

	private TaskViewHolder(TaskListAdapter adapter) {
		this.adapter = adapter;
		nameView = null;
		speedView = null;
		stateView = null;
	}

	/**
	 * The byte argument is ignored; this constructor only gives package code a way to reach the
	 * private one.
	 */
	TaskViewHolder(TaskListAdapter adapter, byte ignored) {
		this(adapter);
	}
}
