package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.baidu.video.event.EventId;
import com.baidu.video.ui.widget.PopupDialog;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    static final class Recorder implements EventListener, ConfirmDialogListener {
        final List<Object> got = new ArrayList<Object>();

        public void onEvent(EventId id, EventData data) {
            got.add(id);
            got.add(data);
        }

        public void onDialogResult(PopupDialog.ReturnType type, boolean checked) {
            got.add(type);
        }
    }

    @Test
    public void sdCardChangeReachesSubscribersOfItsIdAndOfAll() {
        Recorder sd = new Recorder(), all = new Recorder(), net = new Recorder();
        EventBus.getInstance().addListener(EventId.eSDCardStateChanged, sd);
        EventBus.getInstance().addListener(all);
        EventBus.getInstance().addListener(EventId.eNetStateChanged, net);
        SdCardStateMonitor monitor = new SdCardStateMonitor();
        monitor.sdCardMounted = !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        new SdCardStateReceiver(monitor).onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_MEDIA_MOUNTED));
        // A second broadcast for the same state sends nothing.
        new SdCardStateReceiver(monitor).onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_MEDIA_MOUNTED));
        EventBus.getInstance().removeListener(sd);
        EventBus.getInstance().removeListener(all);
        EventBus.getInstance().removeListener(net);
        assertEquals(2, sd.got.size());
        assertSame(EventId.eSDCardStateChanged, sd.got.get(0));
        assertEquals(monitor.sdCardMounted, ((SdCardStateEvent) sd.got.get(1)).mounted);
        assertEquals(2, all.got.size());
        assertTrue(net.got.isEmpty());
    }

    @Test
    public void popupDialogDeliversTheButtonOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Recorder ok = new Recorder();
        PopupDialog dialog = new PopupDialog(activity, ok);
        dialog.setTitle(dialog.getString(StringIds.dialog_title_info)).setMessage("m")
                .setPositiveText(dialog.getString(StringIds.ok)).setNegativeText(dialog.getText(StringIds.cancel)).show();
        Dialog shown = ShadowDialog.getLatestDialog();
        View positive = shown.findViewById(ViewIds.positiveButton);
        positive.performClick();
        positive.performClick();
        assertEquals(1, ok.got.size());
        assertSame(PopupDialog.ReturnType.OK, ok.got.get(0));
        assertFalse(shown.isShowing());

        Recorder back = new Recorder();
        new PopupDialog(activity, back).setTitle("t").setPositiveText("ok").show();
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertSame(PopupDialog.ReturnType.Cancel, back.got.get(0));
    }

    @Test
    public void sniffTargetIsReadFromTheQueryAndDecoded() {
        Map q = UrlUtils.parseQuery("http://m.site/p?a=1&src=http%3A%2F%2Fv.site%2Fx%3Fb%3D2&flag#top");
        assertEquals("http://v.site/x?b=2", UrlUtils.decode((String) q.get("src")));
        assertEquals("", q.get("flag"));
        assertNull(q.get("top"));
    }

    @Test
    public void gzipBodiesAreUnpacked() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(bytes);
        gz.write("{\"videos\":[\"视频\"]}".getBytes("UTF-8"));
        gz.close();
        HttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        response.setEntity(new ByteArrayEntity(bytes.toByteArray()));
        response.setHeader("Content-Encoding", "gzip");
        assertEquals("{\"videos\":[\"视频\"]}", StringUtils.readBody(response));
    }
}
