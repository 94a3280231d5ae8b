package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import apiserver.VideoApiServer;

import com.baidu.video.sniffer.SmallSiteUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmallSiteSnifferTest
{
    static final class Result implements SmallSiteListener
    {
        SmallSiteUrl url;
        int calls;

        public void onSmallSiteResult(String s, SmallSiteUrl result)
        {
            url = result;
            calls++;
        }
    }

    Result sniff(String path) throws Exception
    {
        String base = VideoApiServer.startShared();
        SmallSiteSnifferService service = new SmallSiteSnifferService();
        service.attach((Application)RuntimeEnvironment.getApplication());
        Result result = new Result();
        service.sniff(base + path, result);
        for (int i = 0; i < 250 && result.calls == 0; i++)
        {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(1, result.calls);
        return result;
    }

    @Test
    public void nothingFoundGivesEmptyResult() throws Exception
    {
        assertEquals(0, sniff("/site/none.html").url.getVideoList().size());
    }
}
