/*
 * RecommendLoader is tested against the shared server through Recorder, a main-looper handler that
 * keeps a copy of each message. load sets the URL and command on a VideoDataStore, starts the
 * request and waits for the first message. The tests check the refresh and load paths, including
 * an answer served from the cache before the network one, and the message sent for a response body
 * that cannot be parsed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;
import com.baidu.video.model.NetRequsetCommand;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import apiserver.VideoApiServer;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    /**
     * Base address from the shared server; tests compare built URLs with it and append paths to
     * it.
     */
    static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = VideoApiServer.startShared();
    }

    static final class Recorder extends Handler {
        final List<Message> messages = new ArrayList<Message>();

        Recorder() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Message.obtain(msg) keeps a copy, because the looper recycles the original message
            // after handleMessage returns.
            messages.add(Message.obtain(msg));
        }
    }

    /**
     * Sets the URL and command on the store before the request starts, then returns the first
     * message the loader sends.
     */
    private static Message load(String url, NetRequsetCommand command, VideoDataStore store) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Recorder handler = new Recorder();
        store.setRequestUrl(url);
        store.setCommand(command);
        new RecommendLoader(context, handler).startRequest(store);
        await(handler, 1);
        return handler.messages.get(0);
    }

    @Test
    public void homeLoadAnswersFromTheCacheFirst() throws Exception {
        // The request URL built for the given code and the name "home" must equal the server base
        // plus /home.
        String url = SettingsProvider.getInstance(RuntimeEnvironment.getApplication()).getRequestUrl(8193, "home");
        assertEquals(server + "/home", url);
        VideoDataStore store = new VideoDataStore();
        Message msg = load(url, NetRequsetCommand.REFRESH, store);
        assertEquals(1, msg.what);

        // A LOAD answers from the cache before the network: a changed cache entry shows first.
        Cursor c = DatabaseHelper.getInstance(null).getReadableDatabase()
                .rawQuery("SELECT url FROM task_cache WHERE url LIKE ?", new String[] { url + "%" });
        assertTrue(c.moveToFirst());
        // Replaces the cached body with one section whose key is "cached", so the cache answer can
        // be told apart from the network one.
        DBWriterImpl.getInstance().saveTaskCache(c.getString(0),
                "{\"sections\":[{\"key\":\"cached\",\"type\":8194,\"videos\":[]}]}");
        c.close();
        Recorder handler = new Recorder();
        store.setCommand(NetRequsetCommand.LOAD);
        new RecommendLoader(RuntimeEnvironment.getApplication(), handler).startRequest(store);
        // A LOAD fills the store from the cache synchronously, before any handler message is
        // awaited.
        assertEquals("[cached]", store.getKeys().toString());
        await(handler, 2);
        // Once the network answer arrives, it replaces the cached section with the server's five
        // keys.
        assertEquals(5, store.getKeys().size());
    }

    private static void await(Recorder handler, int count) throws Exception {
        // Up to 250 rounds of 20 ms (5 s), idling the main looper each round until enough messages
        // arrive.
        for (int i = 0; i < 250 && handler.messages.size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void unreadableBodyIsParseException() throws Exception {
        // An image body cannot be parsed as a list answer, so the loader sends what 2 with
        // PARSE_EXCEPTION as obj.
        Message msg = load(server + "/poster/m1.png", NetRequsetCommand.REFRESH, new VideoDataStore());
        assertEquals(2, msg.what);
        assertEquals(EXCEPTION_TYPE.PARSE_EXCEPTION, msg.obj);
    }
}
