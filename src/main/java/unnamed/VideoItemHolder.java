/*
 * Event data that carries a video and a start position; the position defaults to 0 when the
 * one-argument constructor is used.
 */
package unnamed;

public final class VideoItemHolder extends EventData {
	public MediaInfo video = null;
	private StreamInfo detail = null;
	public int position = 0;

	public VideoItemHolder(MediaInfo video) {
		this.video = video;
		this.detail = null;
	}

	public VideoItemHolder(MediaInfo video, int startPosition) {
		this.video = video;
		this.position = startPosition;
	}
}
