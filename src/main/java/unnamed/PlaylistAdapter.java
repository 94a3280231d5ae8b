/*
 * List adapter that shows the episodes of the album set through setAlbum, one text row each, with
 * the row matching the current TaskHandler's play params in blue and the others in white. The
 * setters do not notify the list, so a change shows after the next refresh; with no album the list
 * is empty.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.video.player.TaskHandler;

/**
 * Rows of the episode list: the episodes of the album, the playing one in blue.
 */
final class PlaylistAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private DownloadConfig album;
	private TaskHandler current;

	PlaylistAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	final void setAlbum(DownloadConfig album) {
		this.album = album;
	}

	final void setCurrentVideo(TaskHandler current) {
		this.current = current;
	}

	@Override
	public final int getCount() {
		return album == null ? 0 : album.episodes.size();
	}

	@Override
	public final Object getItem(int position) {
		// Valid only when an album is set, since getCount returns 0 otherwise.
		return album.episodes.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are recycled through convertView, so each call sets both the text and the
			// colour again.
			convertView = inflater.inflate(LayoutIds.player_playlist_item, null);
		}
		PlayParams episode = (PlayParams) getItem(position);
		TextView name = (TextView) convertView.findViewById(ViewIds.video_name);
		name.setText(episode.getDisplayName());
		boolean playing = current != null && DownloadController.sameVideo(episode, current.getPlayParams());
		name.setTextColor(playing ? 0xFF058BFC : 0xFFFFFFFF);
		return convertView;
	}
}
