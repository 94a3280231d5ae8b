/*
 * Starts RedirectActivity by explicit component with string extras, waits until it finishes, and
 * checks the screen it started. Depending on the extras and the server's answer, that is the
 * player, the detail page, a browser search or the main screen. When the server is unreachable,
 * the test checks only the toast. The API server is started once for the class, and its
 * unreachable flag is reset in a finally block.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.video.VideoApplication;
import com.baidu.video.browser.BrowserHomeActivity;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.VideoDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apiserver.VideoApiServer;

/**
 * The video jump (extras vid, episode, site, year, title, vtype) against the stand-in server, as
 * another app starts it: RedirectActivity by its component.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJumpTest {
    /**
     * Set by jump and read afterward, for instance for the manifest check.
     */
    private RedirectActivity host;

    @BeforeClass
    public static void startServer() throws Exception {
        VideoApiServer.startShared();
    }

    /** Jumps with the extras (name, value, ...); returns the activity started, waiting for it. */
    private Intent jump(String... extras) throws Exception {
        // Addressed by class name rather than by class object, as an outside app would address it.
        Intent intent = new Intent().setClassName(VideoApplication.getInstance(), RedirectActivity.class.getName());
        // Extras come in name-value pairs; an odd count reads past the end of the array and
        // throws.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        host = Robolectric.buildActivity(RedirectActivity.class, intent).setup().get();
        // Polls up to 250 times with 20 ms sleeps, about five seconds, until the redirect
        // finishes; the assertion that follows fails the test if it never does.
        for (int i = 0; i < 250 && !host.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(host.isFinishing());
        // Pops the first intent the redirect started; this is null if it started none. The
        // unreachable-server test ignores this result.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void movieIsPlayed() throws Exception {
        Intent play = jump("vid", "m1", "vtype", "1");
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getBundleExtra("video").getString("pageUrl").endsWith("/play/m1.mp4"));
        // The manifest opens it to other apps.
        assertTrue(host.getPackageManager().getActivityInfo(host.getComponentName(), 0).exported);
    }

    @Test
    public void episodeIsPlayedElseTheDetailOpens() throws Exception {
        Intent play = jump("vid", "t1", "vtype", "2", "episode", "3");
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("3", play.getBundleExtra("video").getString("episode"));

        // t1 has twelve episodes, so episode 99 is not in its list, and the redirect opens the
        // detail page with the same id and type.
        Intent detail = jump("vid", "t1", "vtype", "2", "episode", "99");
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t1", detail.getStringExtra("videoid"));
        assertEquals(2, detail.getIntExtra("videoType", 0));
    }

    @Test
    public void withoutEpisodesItFallsBackToSearch() throws Exception {
        // No episodes of that year: the browser searches the title.
        Intent browser = jump("vid", "s1", "vtype", "3", "year", "2010");
        assertEquals(BrowserHomeActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("欢乐周末", browser.getStringExtra("searchKey"));
        // An unknown type without a title: the main screen.
        assertEquals(VideoActivity.class.getName(), jump("vid", "x", "vtype", "?").getComponent().getClassName());
    }

    @Test
    public void unknownIdSearchesItsTitle() throws Exception {
        // The server answers 404: not the detail's JSON, so the title is searched.
        Intent browser = jump("vid", "nothing", "vtype", "1", "title", "深海");
        assertEquals(BrowserHomeActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("深海", browser.getStringExtra("searchKey"));
    }

    @Test
    public void unreachableServerToastsAndLeaves() throws Exception {
        VideoApiServer.unreachable = true;
        try {
            jump("vid", "m1", "vtype", "1");
        } finally {
            VideoApiServer.unreachable = false;
        }
        // Checked after the flag is reset; the toast was shown during jump.
        assertEquals("网络异常，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
