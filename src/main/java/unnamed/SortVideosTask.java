/*
 * Sorts the repository's video list in place by VideoFileInfo's natural order, then signals the
 * handler so the fragment reloads the list.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

final class SortVideosTask extends BaseAsyncTask {
	final VideoRepository repository;

	SortVideosTask(VideoRepository videoRepository) {
		this.repository = videoRepository;
	}

	@Override
	public final void runWork() {
		// The elements must be mutually Comparable, or sort throws ClassCastException.
		Collections.sort(this.repository.videos);
		Iterator iterator = this.repository.videos.iterator();
		while (iterator.hasNext()) {
			VideoFileInfo info = (VideoFileInfo) iterator.next();
			String message = "path=" + info.getPath();
		}
		// Message 2 makes LocalVideoListHandler copy the sorted list into the fragment.
		this.repository.handler.sendEmptyMessage(2);
	}
}
