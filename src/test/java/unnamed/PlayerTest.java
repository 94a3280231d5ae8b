package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.video.player.PlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import apiserver.VideoApiServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	private String base;
	private ActivityController<PlayerActivity> controller;

	@Before
	public void setUp() throws Exception {
		base = VideoApiServer.startShared();
		RuntimeEnvironment.getApplication().getSharedPreferences("application", 0).edit().putBoolean("resolution_guide", false).commit();
	}

	/** Starts the player the way the app does and waits until the probe thread has answered. */
	private PlayerActivity launch(DownloadConfig album, MediaInfo video) throws Exception {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		PlayerLauncher.launch(from, album, video);
		Intent intent = shadowOf(from).getNextStartedActivity();
		controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
		PlayerActivity a = controller.get();
		for (int i = 0; i < 50 && !(PlayerActivity.getPlayer(a) instanceof PlayMp4Task) && !a.findViewById(ViewIds.player_error).isShown(); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		return a;
	}

	private PlayParams video(String name, int durationMs) {
		String url = base + "/video/" + name + ".mp4";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
		return new PlayParams("short_video_", "测试视频", url, "");
	}

	@Test
	public void probedMp4PlaysAndLeavingSavesThePosition() throws Exception {
		PlayParams v = video("a", 60000);
		v.position = 5000;
		PlayerActivity a = launch(v.config, v);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		VideoPlayer player = PlayerActivity.getPlayer(a);
		assertTrue(player.isPlaying());
		assertEquals(View.INVISIBLE, a.findViewById(ViewIds.palyer_cache_error).getVisibility());
		assertEquals("01:00", ((android.widget.TextView) a.findViewById(ViewIds.time)).getText().toString());
		int pos = player.getCurrentPosition();
		assertTrue(pos >= 5000);
		a.findViewById(ViewIds.btn_back).performClick();
		assertTrue(a.isFinishing());
		controller.destroy();
		DownloadConfig saved = new AlbumTable(DatabaseHelper.getInstance(a).getWritableDatabase()).queryAll().get(0);
		assertEquals(v.config.id, saved.id);
		assertEquals(pos, saved.current.position);
	}

	@Test
	public void probeFailureShowsTheErrorScreen() throws Exception {
		PlayParams v = new PlayParams("short_video_", "缺失", base + "/video/missing.mp4", "");
		PlayerActivity a = launch(v.config, v);
		assertTrue(a.findViewById(ViewIds.player_error).isShown());
	}

	@Test
	public void endOfTheLastEpisodeFinishes() throws Exception {
		PlayParams v = video("b", 2000);
		PlayerActivity a = launch(v.config, v);
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertTrue(a.isFinishing());
		assertEquals(-1, PlayerActivity.getDownloadController(a).watchProgress.position);
	}
}
