/*
 * Tests the favourite-site page and its episode picker against the shared server's
 * /site/list.html. The page lists three videos, and tapping one starts the player with that
 * video's bdhd link. Picking an episode starts exactly one download task, whose file is then
 * fetched in full from the API server. waitFor is also used by BrowserHomeActivityTest for lists
 * that fill asynchronously.
 */
package com.baidu.video.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import apiserver.MediaHandler;
import apiserver.VideoApiServer;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.task.VideoTask;
import com.baidu.video.player.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.StringIds;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class BrowserSpecActivityTest
{
    static void waitFor(LinearLayout list) throws Exception
    {
        // Polls at most 250 times at 20 ms while the list is empty, idling the main looper so
        // posted results arrive. On timeout it returns quietly and the caller's count assertion
        // fails.
        for (int i = 0; i < 250 && list.getChildCount() == 0; i++)
        {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A favourite site page: its videos play one by one, download opens the episode picker. */
    @Test
    public void siteVideosPlayAndPickerStartsEpisodeDownloadOnce() throws Exception
    {
        // downloads that other tests left in the process-wide engine go first, so the picked one runs at once
        for (VideoTask left : VideoApplication.getInstance().getDownloadManager().getAllVisible())
            VideoApplication.getInstance().getDownloadManager().remove(left);
        String site = VideoApiServer.startShared() + "/site/list.html";
        // The page address and the shown name travel in the BrowSpecRefer and BrowSpecName extras.
        Intent intent = new Intent().putExtra("BrowSpecRefer", site).putExtra("BrowSpecName", "\u7530\u56ED");
        BrowserSpecActivity spec = Robolectric.buildActivity(BrowserSpecActivity.class, intent).setup().get();
        LinearLayout videos = (LinearLayout)spec.findViewById(ViewIds.brow_sepc_list);
        waitFor(videos);
        assertEquals(3, videos.getChildCount());
        // The info text is the format string filled with the video count, 3.
        assertEquals(spec.getString(StringIds.brow_spec_can_play_info_text, 3), ((TextView)spec.findViewById(ViewIds.brow_sepc_can_play_info)).getText().toString());
        videos.getChildAt(2).performClick();
        Intent play = shadowOf(spec).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // Row 2 is the third video, so its own link, part3, is played.
        assertEquals("bdhd://1026|ABCDEF|farm_clip.part3.rmvb", play.getBundleExtra("video").getString("url"));

        spec.findViewById(ViewIds.brow_spec_download).performClick();
        BrowSpecSelectActivity picker = Robolectric.buildActivity(BrowSpecSelectActivity.class, shadowOf(spec).getNextStartedActivity()).setup().get();
        LinearLayout specs = (LinearLayout)picker.findViewById(ViewIds.brow_spec_select_list_layout);
        waitFor(specs);
        assertEquals(3, specs.getChildCount());
        // The first tap selects episode 2 and adds its task; the second tap keeps it selected and
        // only shows the task-exists toast, so no second task is made.
        specs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(specs.getChildAt(1).isSelected());
        VideoTask task = VideoApplication.getInstance().getDownloadManager().find("bdhd://1025|ABCDEF|farm_clip.part2.rmvb");
        assertNotNull(task);
        specs.getChildAt(1).performClick();
        assertTrue(specs.getChildAt(1).isSelected());
        assertEquals(picker.getString(StringIds.brow_spec_select_task_exist), ShadowToast.getTextOfLatestToast());
        // the bdhd link's file, fetched from the API server
        File file = new File(task.getFilePath());
        // The file is written by another thread; the loop waits up to about 5 seconds for it to
        // reach CLIP_SIZE, and the assertion needs exactly that length.
        for (int i = 0; i < 250 && file.length() < MediaHandler.CLIP_SIZE; i++)
        {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(MediaHandler.CLIP_SIZE, file.length());
        // Removed so the process-wide engine does not keep the task for other tests.
        VideoApplication.getInstance().getDownloadManager().remove(task);
    }
}
