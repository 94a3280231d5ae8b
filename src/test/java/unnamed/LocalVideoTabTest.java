package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.baidu.video.player.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The local files tab with a tab listener of its own, in a container of a plain activity
 * (LocalScreensTest reaches it from LocalActivity's title bar).
 */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoTabTest {
    final List<String> labels = new ArrayList<String>();

    final class Labels implements TabEventListener {
        @Override
        public void onTabEvent(BaseFragment tab, DownloadEvent event) {
            labels.add(event.type + event.getString("text"));
        }
    }

    @Before
    public void storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @After
    public void emptyTables() {
        DatabaseHelper.getInstance(null).getWritableDatabase().delete("scan_dirs_table", null, null);
    }

    static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void emptyScanShowsTipsDiskScanListsAndAFileThatIsGoneCannotPlay() throws Exception {
        File clip = VideoScanTest.video(new File(Environment.getExternalStorageDirectory(), "a"), "clip.mp4");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoListFragment tab = new VideoListFragment();
        tab.setTabEventListener(new Labels());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        settle();
        // Nothing in the media store: the quick scan ends empty.
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.tips_scan_no_result).getVisibility());
        assertEquals("[2停止, 1扫描]", labels.toString());

        DownloadEvent click = new DownloadEvent(0);
        click.putString("text", "扫描");
        tab.handleEvent(click);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.bottom_scan_area).getVisibility());
        activity.findViewById(ViewIds.disk_scan).performClick();
        settle();
        ListView list = (ListView) activity.findViewById(ViewIds.list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(ViewIds.tips_scan_no_result).getVisibility());

        shadowOf(list).performItemClick(0);
        assertEquals(PlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clip.delete();
        shadowOf(list).performItemClick(0);
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
