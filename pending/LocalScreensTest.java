package unnamed;

// Draft, not yet run: goes to src/test/java/unnamed once LocalActivity (pending/), LocalFragment's
// tabs (DownloadFragment needs ServiceProvider), PlayerLauncher (PlayerActivity) and
// VideoActivity compile. Jobs 1 and 4 of issue 10 from the app's screens (LocalVideoTabTest covers
// the local tab itself).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.ListView;

import com.baidu.video.player.PlayerActivity;
import com.baidu.video.ui.LocalActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PersonalTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class LocalScreensTest {
    @Before
    public void storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    static LocalFragment open(LocalActivity activity) {
        return (LocalFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.local_activity_container);
    }

    @Test
    public void tabsSwitchTheTitleBarFollowsTheTabAndBackCloses() throws Exception {
        LocalActivity activity = Robolectric.buildActivity(LocalActivity.class).setup().get();
        settle();
        LocalFragment local = open(activity);
        assertTrue(local.currentTab instanceof DownloadFragment);
        activity.findViewById(ViewIds.downloaded_text).performClick();
        settle();
        assertTrue(local.currentTab instanceof DownloadedFragment);
        assertEquals(local.currentTab, activity.getSupportFragmentManager().findFragmentById(ViewIds.nested_frame_container));
        assertEquals(activity.getString(StringIds.edit), local.titleBar.getEditText());
        local.titleBar.findViewWithTag(PersonalTitleBar.TAG_BACK).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyPageListsAndPlaysRecords() throws Exception {
        WatchHistoryTest.album("v1", true, false, 1000);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        activity.showHistory();
        settle();
        ListView list = (ListView) activity.findViewById(ViewIds.list_view);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertEquals(PlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        DatabaseHelper.getInstance(null).getWritableDatabase().delete("album", null, null);
    }
}
