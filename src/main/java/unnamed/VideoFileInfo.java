/*
 * Describes a device video file by its path and size. The path serves as the play URL and the file
 * name without its extension as the title; the record marks itself local, adds path and size to
 * its bundle and sorts by file name ignoring case.
 */
package unnamed;

import android.os.Bundle;

import java.io.File;

/**
 * A video file on the device; also its local play-history record.
 */
public class VideoFileInfo extends MediaInfo implements Comparable<VideoFileInfo> {

	private final String path;
	private long size;
	public long lastPlayTime;

	public VideoFileInfo(String path, long size) {
		this.path = path;
		this.size = size;
		this.url = path;
		String name = getFileName();
		int dot = name.lastIndexOf('.');
		// A dot at index 0 keeps the whole name, so .mp4 stays .mp4 while clip.mp4 becomes clip.
		this.title = dot > 0 ? name.substring(0, dot) : name;
	}

	public String getPath() {
		return path;
	}

	/**
	 * The file name with its extension.
	 */
	public String getFileName() {
		return new File(path).getName();
	}

	public String getDirPath() {
		return new File(path).getParent();
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	@Override
	public boolean isLocal() {
		return true;
	}

	@Override
	public Bundle toBundle() {
		Bundle b = super.toBundle();
		b.putString("path", path);
		b.putLong("size", size);
		return b;
	}

	@Override
	public int compareTo(VideoFileInfo other) {
		return getFileName().compareToIgnoreCase(other.getFileName());
	}
}
