/*
 * Runnable posted by ConfirmDialogCallback on OK; it keeps the callback reference, but its run
 * method has no statements.
 */
package unnamed;

final class EmptyRunnable implements Runnable {
	final ConfirmDialogCallback callback;

	EmptyRunnable(ConfirmDialogCallback confirmDialogCallback) {
		this.callback = confirmDialogCallback;
	}

	@Override
	public final void run() {
	}
}
