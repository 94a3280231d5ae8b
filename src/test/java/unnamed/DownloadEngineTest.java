/*
 * Runs the download engine end to end under Robolectric against the HTTP server from
 * VideoApiServer.startShared, whose media path names pick the behaviour (clip.mp4, slow, error,
 * huge). Each test adds tasks through DownloadManager, then polls their state by key while
 * advancing the main looper, and checks the file on disk, the row saved in TaskStore and the text
 * of the downloading list row. Going by the tests, a task reads 3 once the file is complete, 2
 * after stop, 4 after a server error and 5 when added behind a running one. setUp clears
 * TaskService.downloadContext and every stored task and reports Wi-Fi, so each test starts with no
 * tasks.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.MediaHandler;
import apiserver.VideoApiServer;

import com.baidu.video.VideoApplication;
import com.baidu.video.debug.P2PDebugActivity;
import com.baidu.video.debug.P2PDownloadView;
import com.baidu.video.download.DownloadManager;
import com.baidu.video.download.task.VideoTask;
import com.baidu.video.ui.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    /**
     * Root URL of the shared server; media lives under "/media/", pages under "/page/".
     */
    private String base;
    private DownloadManager manager;

    @Before
    public void setUp() throws Exception {
        base = VideoApiServer.startShared();
        TaskService.downloadContext = null;
        // A stored row left by an earlier test would otherwise change counts such as
        // getAllTasks().get(0) below.
        for (Object task : new TaskStore().getAllTasks()) {
            new TaskStore().removeTask((DownloadTask) task);
        }
        network(ConnectivityManager.TYPE_WIFI);
        manager = VideoApplication.getInstance().getDownloadManager();
    }

    /**
     * Only changes the shadowed ConnectivityManager; nothing is broadcast, so tests that need the
     * app to react send CONNECTIVITY_ACTION themselves.
     */
    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) VideoApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private VideoTask add(String name, String title) {
        return add(manager, base, name, title);
    }

    /** What the detail page hands over: the episode's params and the album's download config. */
    static VideoTask add(DownloadManager manager, String base, String name, String title) {
        PlayParams params = new PlayParams();
        params.title = title;
        params.url = base + "/media/" + name;
        params.pageUrl = base + "/page/" + title;
        VideoTask task = TaskUtils.buildVideoTask(params, new DownloadConfig());
        manager.start(task);
        return manager.find(task.getKey());
    }

    /**
     * Up to 1000 rounds: a 20 ms sleep lets the download threads work, then 100 ms of looper time
     * runs what they posted to the main thread, so a hang fails after about 20 s with the last
     * state in the message.
     */
    private VideoTask waitState(VideoTask task, int state) throws Exception {
        for (int i = 0; i < 1000; i++) {
            VideoTask now = manager.find(task.getKey());
            if (now != null && now.getState() == state) {
                return now;
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("state " + state + " not reached: " + manager.find(task.getKey()).getState());
    }

    /** Waits for the first poll that finds bytes on disk. */
    private VideoTask running(VideoTask task) throws Exception {
        // Up to 100 rounds of 50 ms sleep and 500 ms of looper time; it returns even if no byte
        // has arrived, so callers are not promised a nonzero size.
        for (int i = 0; i < 100 && manager.find(task.getKey()).getDownloadedSize() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        return manager.find(task.getKey());
    }

    private static byte[] read(String path) throws Exception {
        RandomAccessFile f = new RandomAccessFile(path, "r");
        // The int cast limits this to files under 2 GB, enough for the test media.
        byte[] b = new byte[(int) f.length()];
        f.readFully(b);
        f.close();
        return b;
    }

    /**
     * Renders the task as the one row of a fresh DownloadingAdapter, the view the downloading list
     * would show.
     */
    private View row(VideoTask task) {
        DownloadingAdapter adapter = new DownloadingAdapter(VideoApplication.getInstance());
        DownloadItem item = new DownloadItem();
        item.task = task;
        adapter.setTasks(Arrays.asList(item));
        return adapter.getView(0, null, null);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void detailDownloadCompletesWithFileAndSavedRow() throws Exception {
        VideoTask task = add("clip.mp4", "第1集");
        // Still 1 straight after add, before any completion.
        assertEquals(1, task.getState());
        task = waitState(task, 3);
        // The file name is the title plus ".bdv".
        assertEquals("第1集.bdv", task.getFileName());
        assertArrayEquals(MediaHandler.clip(), read(task.getFilePath()));
        assertEquals(100, task.getProgress());
        // Index 0 is this task because setUp emptied the store.
        DownloadTask saved = (DownloadTask) new TaskStore().getAllTasks().get(0);
        assertEquals(3, saved.state);
        assertEquals(MediaHandler.CLIP_SIZE, saved.totalSize);
    }

    @Test
    public void sameKeyIsNotAddedTwice() {
        add("clip.mp4", "a");
        // The second add with the same key is ignored, both in the manager and in the store.
        add("clip.mp4", "a");
        assertEquals(1, manager.getAllVisible().size());
        assertEquals(1, new TaskStore().getAllTasks().size());
    }

    @Test
    public void secondTaskWaitsUntilFirstCompletes() throws Exception {
        VideoTask first = add("clip.mp4", "a");
        // The "?2" query and title "b" give a different key, so this is a second task, and it
        // waits (5) while the first runs.
        VideoTask second = add("clip.mp4?2", "b");
        assertEquals(5, second.getState());
        waitState(first, 3);
        waitState(second, 3);
    }

    @Test
    public void stopThenResumeContinuesFromBytesOnDisk() throws Exception {
        VideoTask task = running(add("slow", "a"));
        // started again before the stop is answered: the late answer does not stop it
        manager.stop(task);
        manager.start(task);
        // Time for the answer to the first stop to arrive; the task must still read 1 afterwards.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, manager.find(task.getKey()).getState());
        manager.stop(task);
        task = waitState(task, 2);
        Thread.sleep(200);
        // setLength(1000) cuts the file to 1000 bytes and the write then zeroes those bytes from
        // position 0.
        RandomAccessFile f = new RandomAccessFile(task.getFilePath(), "rw");
        f.setLength(1000);
        f.write(new byte[1000]);
        f.close();
        manager.start(task);
        task = waitState(task, 3);
        byte[] expected = MediaHandler.clip();
        // Zeros in the first 1000 bytes and the clip after them show the resume asked for the rest
        // from byte 1000 instead of downloading again from 0.
        Arrays.fill(expected, 0, 1000, (byte) 0);
        assertArrayEquals(expected, read(task.getFilePath()));
    }

    @Test
    public void serverErrorShowsErrorAndRetry() throws Exception {
        VideoTask task = waitState(add("error", "a"), 4);
        View row = row(task);
        assertEquals(VideoApplication.getInstance().getString(StringIds.task_error), text(row, ViewIds.task_submit_left_info));
        assertEquals(VideoApplication.getInstance().getString(StringIds.to_retry), text(row, ViewIds.task_status));
    }

    @Test
    public void diskFullIsErrorCode2() throws Exception {
        // The "huge" media ends in state 4 with error code 2, and the row names the card-full
        // error.
        VideoTask task = waitState(add("huge", "a"), 4);
        assertEquals(2, task.getErrorCode());
        assertEquals(VideoApplication.getInstance().getString(StringIds.task_sdcard_full_error),
                text(row(task), ViewIds.task_submit_left_info));
    }

    @Test
    public void pollShowsProgressAndSpeed() throws Exception {
        VideoTask task = running(add("slow", "a"));
        View row = row(task);
        // The right-hand text must contain "/256" and end with a percentage to two decimals in
        // brackets, such as "(12.34%)".
        assertTrue(text(row, ViewIds.task_submit_right_info).matches(".*/256.*\\(\\d+\\.\\d\\d%\\)"));
        assertTrue(text(row, ViewIds.task_submit_left_info).length() > 0);
        // Stopped so the slow download does not run on into later tests.
        manager.stop(task);
    }

    @Test
    public void runningTaskSurvivesRestartPausedWithItsBytes() throws Exception {
        VideoTask task = running(add("slow", "a"));
        // With the context cleared, a new DownloadManager has to restore its tasks from the store:
        // the running task comes back paused with the byte count it had.
        TaskService.downloadContext = null;
        VideoTask restored = new DownloadManager(VideoApplication.getInstance()).find(task.getKey());
        assertNotNull(restored);
        assertEquals(2, restored.getState());
        assertEquals(task.getDownloadedSize(), restored.getDownloadedSize());
        assertTrue(text(row(restored), ViewIds.task_submit_right_info).matches(".*/256.*\\(\\d+\\.\\d\\d%\\)"));
    }

    /**
     * Wi-Fi to mobile pauses what runs, a start confirmed on mobile runs, Wi-Fi resumes only what was paused:
     * what ran runs again, what was queued waits behind it.
     */
    @Test
    public void mobileDataPausesAndWifiResumesWhatItPaused() throws Exception {
        // Created so the service is there to take the connectivity broadcasts sent through it
        // below.
        TaskService service = Robolectric.buildService(TaskService.class).create().get();
        VideoTask failed = waitState(add("error", "坏"), 4);
        VideoTask paused = add("slow?paused", "停");
        // Stopped by hand, this one must stay paused through both network changes.
        manager.stop(paused);
        waitState(paused, 2);
        VideoTask queued = add("slow?queued", "第9集");
        // Added while "queued" runs, so it waits until "queued" is stopped below and then runs.
        VideoTask task = add("slow", "第8集");
        manager.stop(queued);
        waitState(task, 1);
        // Restarted while "task" runs, so "queued" waits again.
        manager.start(queued);
        network(ConnectivityManager.TYPE_MOBILE);
        service.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // The switch to mobile data pauses the running task.
        task = waitState(task, 2);
        // Added while on mobile, this one still downloads to completion.
        waitState(add("clip.mp4", "确认"), 3);
        network(ConnectivityManager.TYPE_WIFI);
        service.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // Right after the switch back it still waits; "task" resumes first and "queued" finishes
        // after it.
        assertEquals(5, manager.find(queued.getKey()).getState());
        waitState(task, 3);
        waitState(queued, 3);
        assertEquals(2, manager.find(paused.getKey()).getState());
        // Neither the task paused by hand nor the failed one is resumed by Wi-Fi.
        assertEquals(4, manager.find(failed.getKey()).getState());
    }

    @Test
    public void debugScreenListsTasksAndShowsLiveFigures() throws Exception {
        VideoTask task = add("slow", "第2集");
        Intent start = new Intent().setClassName(VideoApplication.getInstance(), "com.baidu.video.debug.P2PDebugActivity");
        // The activity must be resolvable by class name through the package manager, so the
        // manifest declares it.
        assertNotNull(VideoApplication.getInstance().getPackageManager().resolveActivity(start, 0));
        Activity activity = Robolectric.buildActivity(P2PDebugActivity.class, start).setup().get();
        ListView tasks = (ListView) activity.findViewById(ViewIds.debug_task_list_view);
        assertEquals(task.getName(), text(tasks.getAdapter().getView(0, null, tasks), ViewIds.name));
        P2PDownloadView view = (P2PDownloadView) activity.findViewById(ViewIds.debug_download_view);
        view.findViewById(ViewIds.btn_start).performClick();
        Thread.sleep(100);
        // About 1.5 s of looper time for the figures to refresh after start.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(text(view, ViewIds.txt_task_info), text(view, ViewIds.txt_task_info).startsWith(task.getName()));
        view.findViewById(ViewIds.btn_stop).performClick();
        // Stops the task, so its download does not continue into later tests.
        manager.stop(task);
    }

    /** Back at home, then "确定" in the exit dialog without its checkbox. */
    static void quit(VideoActivity activity) {
        activity.onBackPressed();
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            activity.onBackPressed();
        }
        ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogQuitStopsDownloadsAndANewStartQuitsAgain() throws Exception {
        VideoTask task = running(add("slow", "a"));
        ActivityController<VideoActivity> first = Robolectric.buildActivity(VideoActivity.class).setup();
        quit(first.get());
        first.pause().stop().destroy();
        // The quit kills the process and the running task is left paused.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        waitState(task, 2);
        // the process lived on: a new start runs the services again and quits as well
        quit(Robolectric.buildActivity(VideoActivity.class).setup().get());
    }
}
