/*
 * Hooks for ProgressTask: onPrepare runs on the UI thread before the work, runInBackground runs on
 * the worker, and onFinished runs on the UI thread afterwards.
 */
package unnamed;

import android.app.ProgressDialog;

public interface ProgressTaskCallback {
	/**
	 * ProgressTask的后台线程执行代码
	 */
	public Object runInBackground();

	/**
	 * ProgressTaskCallback的后台线程之前执行代码
	 */
	public void onPrepare(ProgressTask task, ProgressDialog progressDialog);

	/**
	 * 根据progressTask onFinished 通知已完成
	 */
	public void onFinished();
}
