/*
 * Holds the videos found by the current scan and starts the tasks that sort that list and measure
 * storage. Both tasks report through the handler given at construction.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

public class VideoRepository extends ContextHandlerBase {
	static final String LOG_TAG = VideoRepository.class.getSimpleName();
	List videos = new LinkedList();

	protected VideoRepository(Context context, Handler handler) {
		super(context, handler);
	}

	final void computeStorageSize() {
		new StorageSizeTask(this).start();
	}

	final void sortVideos() {
		new SortVideosTask(this).start();
	}

	final void addVideos(List videos) {
		this.videos.addAll(videos);
	}

	/**
	 * Returns the live list, which LocalVideoListHandler copies into the fragment's list.
	 */
	final List getVideos() {
		return this.videos;
	}

	final void clearVideos() {
		this.videos.clear();
	}
}
