/*
 * Starts PlayerActivity for an album and a video. It first passes both to PlayerActivity.launched,
 * then broadcasts a pause command to the music service, and finally packs the album's fields and
 * the video into Bundles sent as the "album" and "video" intent extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.video.player.PlayerActivity;

public final class PlayerLauncher {
	public static void launch(Context context, DownloadConfig album, MediaInfo video) {
		PlayerActivity.launched(album, video);
		Intent intent1 = new Intent();
		// This is the Android music service command action; with command "pause", it asks a
		// playing music service to pause before the video starts.
		intent1.setAction("com.android.music.musicservicecommand");
		intent1.putExtra("command", "pause");
		context.sendBroadcast(intent1);
		Intent intent2 = new Intent();
		intent2.setClass(context, PlayerActivity.class);
		
		Bundle albumBundle = null;
		Bundle b;
		
		// A null album or video still adds the extra, with a null Bundle. A non-null album needs a
		// non-null current (or, from the downloaded list, params).
		if (album != null) {
			b = new Bundle();
			albumBundle = b;
			b.putString("id", album.id);
			b.putString("refer", album.refer);
			b.putString("listid", album.listId);
			b.putString("listname", album.listName);
			b.putString("image", album.image);
			b.putFloat("rating", album.rating);
			b.putString("site", album.site);
			b.putString("year", album.year);
			b.putInt("type", album.type);
			// The chosen item is nested under "current" as its own Bundle from toBundle.
			b.putBundle("current", (album.current != null ? album.current : album.params).toBundle());
			b.putString("newest", album.newest);
			b.putBoolean("havenew", album.hasNew);
			b.putBoolean("isfinish", album.isFinish);
			b.putBoolean("push", album.push);
			b.putBoolean("inHistoryList", album.inHistoryList);
			b.putBoolean("favorite", album.favorite);
		}
		
		intent2.putExtra("album", albumBundle);
		
		Bundle c = null;
		
		if (video != null) {
			c = video.toBundle();
		}
		
		intent2.putExtra("video", c);
		context.startActivity(intent2);
	}
}
