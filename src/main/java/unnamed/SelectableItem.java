/*
 * A watch-history row that takes its title, path and time from a VideoFileInfo when marked local,
 * and from a DownloadConfig otherwise. Each read is null-checked, so a missing source gives null
 * or 0. compareTo sorts rows newest first by that time.
 */
package unnamed;

/**
 * A watch-history row: either a local video or an online album record, with its check state.
 */
public class SelectableItem implements Comparable<SelectableItem> {

	/**
	 * Set only by markLocal and never reset, so a row picks its source once.
	 */
	private boolean local;
	private VideoFileInfo localInfo;
	private DownloadConfig config;
	private boolean checked;

	public void markLocal() {
		local = true;
	}

	public boolean isLocal() {
		return local;
	}

	public void setLocalInfo(VideoFileInfo info) {
		this.localInfo = info;
	}

	public VideoFileInfo getLocalInfo() {
		return localInfo;
	}

	public void setDownloadConfig(DownloadConfig config) {
		this.config = config;
	}

	public DownloadConfig getDownloadConfig() {
		return config;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getTitle() {
		if (local) {
			return localInfo == null ? null : localInfo.getTitle();
		}
		return config == null ? null : config.title;
	}

	public String getPath() {
		if (local) {
			return localInfo == null ? null : localInfo.getPath();
		}
		return config == null ? null : config.url;
	}

	private long time() {
		if (local) {
			return localInfo == null ? 0 : localInfo.lastPlayTime;
		}
		return config == null ? 0 : config.updateTime;
	}

	/**
	 * Latest watched first.
	 */
	@Override
	public int compareTo(SelectableItem other) {
		long a = time();
		long b = other.time();
		// Compares instead of subtracting, so no overflow can occur. Times 500 and 200 give -1,
		// which puts the first row ahead.
		return a > b ? -1 : (a < b ? 1 : 0);
	}
}
