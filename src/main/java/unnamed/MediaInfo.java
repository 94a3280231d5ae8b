package unnamed;

import android.os.Bundle;

/**
 * A playable video and how far it was watched: PlayParams online, VideoFileInfo on the device.
 * position is in seconds; below 0 means watched to the end.
 */
public abstract class MediaInfo {

	public String title;
	public String url;
	public String imageUrl;
	public String episode;
	public int position;

	public String getTitle() {
		return title;
	}

	public abstract boolean isLocal();

	public Bundle toBundle() {
		Bundle b = new Bundle();
		b.putBoolean("local", isLocal());
		b.putString("title", title);
		b.putString("url", url);
		b.putString("image", imageUrl);
		b.putString("episode", episode);
		b.putInt("position", position);
		return b;
	}
}
