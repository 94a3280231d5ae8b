/*
 * AsyncTask that hands each stage to a ProgressTaskCallback. On the UI thread, onPreExecute
 * creates a ProgressDialog and passes it to onPrepare, which decides whether to show or restyle
 * it. runInBackground runs on the worker thread. onPostExecute dismisses the dialog and then calls
 * onFinished, and the background result is not passed on.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public final class ProgressTask extends AsyncTask {

	private ProgressDialog progressDialog = null;
	private Context context;
	private ProgressTaskCallback callback;

	public ProgressTask(Context context, ProgressTaskCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * AsyncTask的后台线程执行代码
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		if (this.callback != null) {
			return this.callback.runInBackground();
		}
		return null;
	}

	/**
	 * 在后台线程执行之前创建进度框，调用者可在ProgressTaskCallback的OnPrepare方法中 <br>
	 * 修改进度框为其他UI样式，如进度条显示进度，或不显示进度框
	 */
	@Override
	protected final void onPreExecute() {
		// The dialog is created even with a null callback, so onPostExecute can always dismiss it.
		progressDialog = new ProgressDialog(context);
		/**
		 * 调用者可在OnPrepare方法中修改progressDialog 让progressDialog显示各种样式的进度框 <br>
		 * 也可不操作此ProgressDialog
		 */
		if (this.callback != null) {
			this.callback.onPrepare(this, progressDialog);
		}

	}

	/**
	 * AsyncTask作为的后台线程执行完成后，在UI主线程中回调，根据回调结果更新UI
	 */
	@Override
	protected final void onPostExecute(Object result) {
		// Dismissed before onFinished runs, and the reference is dropped so the task no longer
		// holds it.
		progressDialog.dismiss();
		progressDialog = null;
		if (this.callback != null) {
			this.callback.onFinished();
		}
	}

	/**
	 * 调用者可通过publish()方法，触发onProgressUpdate方法
	 */
	@Override
	protected final void onProgressUpdate(Object... values) {
	}

	/**
	 * 发布后台线程代码中的进度信息
	 */
	public final void publish(Object... values) {
		// Exposes the protected publishProgress to callback code, but onProgressUpdate is empty,
		// so published values do nothing here.
		this.publishProgress(values);
	}

}
