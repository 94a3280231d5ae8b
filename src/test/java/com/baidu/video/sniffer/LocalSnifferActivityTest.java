package com.baidu.video.sniffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LocalSnifferActivityTest
{
    static final String PAGE = "http://127.0.0.1:1/play/1.html";
    final List<LocalSnifferData> replies = new ArrayList<LocalSnifferData>();

    final class ReplyHandler extends Handler
    {
        ReplyHandler()
        {
            super(Looper.getMainLooper());
        }

        public void handleMessage(Message message)
        {
            message.getData().setClassLoader(LocalSnifferData.class.getClassLoader());
            replies.add((LocalSnifferData)message.getData().getParcelable("LocalSnifferResult"));
        }
    }

    LocalSnifferActivity start()
    {
        Intent intent = new Intent().putExtra("LocalSnifferRefer", PAGE).putExtra("LocalSnifferMessenger", new Messenger(new ReplyHandler()));
        LocalSnifferActivity activity = Robolectric.buildActivity(LocalSnifferActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void stopBroadcastRepliesWithoutResult()
    {
        LocalSnifferActivity activity = start();
        activity.sendBroadcast(new Intent(AppConfig.ACTION_STOP_LOCAL_SNIFFER));
        ShadowLooper.idleMainLooper();
        assertEquals(1, replies.size());
        assertNull(replies.get(0).result);
        assertTrue(activity.isFinishing());
    }
}
