/*
 * Checks VideoRequestManager's detail and episode requests against the shared VideoApiServer, with
 * replies going to a Handler on the main looper. Recorder copies each message it handles, because
 * the platform recycles a Message after dispatch, and await polls until the wanted count has
 * arrived. The test loads t1's detail first, then asks for an episode range beyond the series. It
 * expects what -4 with a PARSE_EXCEPTION payload.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import apiserver.VideoApiServer;

/**
 * The detail page's episode request against the stand-in server, through VideoRequestManager as the
 * detail page calls it: a range past the last episode is a parse failure.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDetailRequestTest {

    @BeforeClass
    public static void startServer() throws Exception {
        VideoApiServer.startShared();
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

        /**
         * Returns the count-th message, counting from 1, after polling for about 5 s at most; if
         * it never arrives, the lookup throws IndexOutOfBoundsException.
         */
        Message await(int count) throws Exception {
            for (int i = 0; i < 250 && messages.size() < count; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            return messages.get(count - 1);
        }
    }

    @Test
    public void episodeRangePastTheEndIsAParseFailure() throws Exception {
        Recorder handler = new Recorder();
        VideoRequestManager manager = new VideoRequestManager(RuntimeEnvironment.getApplication(), handler);
        SeriesInfo info = new SeriesInfo();
        info.init("t1", 2);
        manager.loadDetail(info);
        // Only the detail reply's what is checked, so the episode request below starts after the
        // detail has answered.
        assertEquals(-1, handler.await(1).what);

        // A range past the last episode is a parse failure.
        info.setStart(60);
        info.setEnd(120);
        manager.loadEpisodes(info);
        Message msg = handler.await(2);
        assertEquals(-4, msg.what);
        assertEquals(EXCEPTION_TYPE.PARSE_EXCEPTION, msg.obj);
    }
}
