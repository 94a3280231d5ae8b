package com.baidu.video.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import apiserver.VideoApiServer;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.task.VideoTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.StringIds;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class BrowserSpecActivityTest
{
    static void waitFor(LinearLayout list) throws Exception
    {
        for (int i = 0; i < 250 && list.getChildCount() == 0; i++)
        {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void pickerStartsEpisodeDownloadOnce() throws Exception
    {
        String site = VideoApiServer.startShared() + "/site/list.html";
        Intent intent = new Intent().putExtra("BrowSpecRefer", site);
        BrowSpecSelectActivity picker = Robolectric.buildActivity(BrowSpecSelectActivity.class, intent).setup().get();
        LinearLayout specs = (LinearLayout)picker.findViewById(ViewIds.brow_spec_select_list_layout);
        waitFor(specs);
        assertEquals(3, specs.getChildCount());
        specs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(specs.getChildAt(1).isSelected());
        VideoTask task = VideoApplication.getInstance().getDownloadManager().find("bdhd://1025|ABCDEF|farm_clip.part2.rmvb");
        assertNotNull(task);
        specs.getChildAt(1).performClick();
        assertTrue(specs.getChildAt(1).isSelected());
        assertEquals(picker.getString(StringIds.brow_spec_select_task_exist), ShadowToast.getTextOfLatestToast());
        VideoApplication.getInstance().getDownloadManager().remove(task);
    }
}
