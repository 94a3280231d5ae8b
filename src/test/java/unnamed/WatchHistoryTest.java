package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.video.db.DBWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchHistoryTest {

    static void await(List list, int size) throws Exception {
        for (int i = 0; i < 200 && list.size() != size; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
    }

    // Other tests may leave records in the shared database.
    @Before
    @After
    public void emptyTables() {
        DatabaseHelper.getInstance(null).getWritableDatabase().delete("album", null, null);
        DatabaseHelper.getInstance(null).getWritableDatabase().delete("local_video", null, null);
    }

    static PlayParams album(String title, boolean watched, boolean favourite, long time) {
        PlayParams video = new PlayParams("short_video_", title, "http://127.0.0.1/" + title + ".mp4", "http://127.0.0.1/p.png");
        video.position = 42;
        video.config.isWatched = watched;
        video.config.favorite = favourite;
        video.config.updateTime = time;
        DBWriterImpl.getInstance().applyTaskAction(video.config, DBWriter.Action.Add);
        return video;
    }

    @Test
    public void historyMergesLocalAndWatchedOnlineRecordsNewestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoFileInfo local = new VideoFileInfo("/sdcard/Movies/clip.mp4", 16);
        local.lastPlayTime = 3000;
        local.position = -1;
        DBWriterImpl.getInstance().applyItemAction(local, DBWriter.Action.Add);
        album("v1", true, false, 2000);
        album("v2", true, true, 1000);
        album("v3", false, true, 4000);

        ListOperationController controller = new ListOperationController(app, new Handler(Looper.getMainLooper()));
        List items = new LinkedList();
        controller.runBatchSave(items);
        await(items, 3);
        HistoryAdapter2 adapter = new HistoryAdapter2(app);
        adapter.setItems(items);
        assertEquals("clip", ((SelectableItem) adapter.getItems().get(0)).getTitle());
        assertEquals("v1", ((SelectableItem) adapter.getItems().get(1)).getTitle());
        assertEquals("v2", ((SelectableItem) adapter.getItems().get(2)).getTitle());
        TextView watched = (TextView) adapter.getView(0, null, new FrameLayout(app)).findViewById(ViewIds.watched_tick);
        assertEquals(app.getString(StringIds.watched_end), watched.getText().toString());

    }
}
