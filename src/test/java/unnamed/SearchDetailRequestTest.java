package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import apiserver.VideoApiServer;

/**
 * The search and detail requests against the stand-in server, through SearchManager,
 * VideoRequestManager and VideoDetailPresenter as the search and detail pages call them.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDetailRequestTest {

    @BeforeClass
    public static void startServer() throws Exception {
        String server = VideoApiServer.startShared();
        ApiAddressProvider.appAddress = server;
        ApiAddressProvider.extendApiAddress = server + "/ext";
    }

    static final class Recorder extends Handler {
        final List<Message> messages = new ArrayList<Message>();

        Recorder() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }

        Message await(int count) throws Exception {
            for (int i = 0; i < 250 && messages.size() < count; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            return messages.get(count - 1);
        }
    }

    @Test
    public void hotWordsSuggestionsSearchAndMorePages() throws Exception {
        Recorder handler = new Recorder();
        SearchManager manager = new SearchManager(RuntimeEnvironment.getApplication(), handler);
        HotWordData hot = new HotWordData();
        manager.startFeedRequest(hot);
        assertEquals(1, handler.await(1).what);
        assertEquals("星际迷途", hot.hotWords.get(0));
        assertEquals("星际迷途", hot.keywordMap.get("星际迷途"));

        SuggestData suggest = new SuggestData();
        manager.requestSuggestion("大宅", suggest);
        assertEquals(3, handler.await(2).what);
        assertEquals("[大宅门后]", suggest.suggestions.toString());

        SearchData data = new SearchData();
        manager.startSearch("大宅门后 剧情", 0, data);
        assertEquals(5, handler.await(3).what);
        assertEquals("t1", ((VideoItem) data.getFixedItems().get(0)).getId());
        assertEquals(10, data.getNormalItems().size());
        assertTrue(data.hasMore());

        // The next page holds the last two rows; then there are no more pages.
        manager.startMoreSearch(data);
        assertEquals(7, handler.await(4).what);
        assertEquals("大宅门后 第12集", ((SearchItem) data.getNormalItems().get(1)).title);
        assertFalse(data.hasMore());
        assertFalse(manager.isSearching());
    }

    @Test
    public void searchNetworkFailureIsReported() throws Exception {
        String server = ApiAddressProvider.appAddress;
        ApiAddressProvider.appAddress = "http://127.0.0.1:1";
        try {
            Recorder handler = new Recorder();
            new SearchManager(RuntimeEnvironment.getApplication(), handler).startSearch("深海", 0, new SearchData());
            Message msg = handler.await(1);
            assertEquals(6, msg.what);
            assertEquals(EXCEPTION_TYPE.NET_EXCEPTION, msg.obj);
        } finally {
            ApiAddressProvider.appAddress = server;
        }
    }

    @Test
    public void detailThenEpisodesBySiteAndRange() throws Exception {
        Recorder handler = new Recorder();
        VideoRequestManager manager = new VideoRequestManager(RuntimeEnvironment.getApplication(), handler);
        SeriesInfo info = new SeriesInfo();
        info.init("t1", 2);
        manager.loadPrimary(info);
        assertEquals(-1, handler.await(1).what);
        assertEquals("大宅门后", info.getTitle());
        assertEquals(2, info.getSites().size());

        info.setCurrentSource(1);
        manager.loadSecondary(info);
        assertEquals(-3, handler.await(2).what);
        List<PlayParams> episodes = info.getAlbum().episodes;
        assertEquals(12, episodes.size());
        assertTrue(episodes.get(0).pageUrl.endsWith("?site=mirror.example"));
        assertNotEquals(episodes.get(0).id, episodes.get(1).id);

        // A range past the last episode is a parse failure.
        info.setStart(60);
        info.setEnd(120);
        manager.loadSecondary(info);
        Message msg = handler.await(3);
        assertEquals(-4, msg.what);
        assertEquals(EXCEPTION_TYPE.PARSE_EXCEPTION, msg.obj);
    }

    @Test
    public void favouriteIsStoredAndReadBackAsHistory() throws Exception {
        Recorder handler = new Recorder();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDetailPresenter presenter = new VideoDetailPresenter(activity, handler);
        SeriesInfo info = new SeriesInfo();
        info.init("m3", 1);
        info.getAlbum().title = "星际迷途";
        presenter.setCollected(info.getAlbum(), true);
        presenter.loadHistory(info);
        DownloadConfig stored = (DownloadConfig) handler.await(1).obj;
        assertTrue(stored.favorite);
        assertEquals("星际迷途", stored.title);
        // The database outlives the test: the row is removed for the other tests.
        DBWriterImpl.getInstance().applyTaskAction(stored, com.baidu.video.db.DBWriter.Action.Delete);
    }
}
