/*
 * Creates files on Robolectric's external storage, registers a media provider, and runs the video
 * scanner twice. Mode 0 reports only videos the media store knows. Mode 1 walks the disk: it finds
 * videos in subfolders, leaves out hidden folders and non-video files, and stores a newly found
 * folder in the scan directory table. A Recorder listener collects each reported state and file
 * name, and awaitState polls until a given state has arrived. The scan directory table is emptied
 * after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoScanTest {
    File root;

    /**
     * Keeps every callback in arrival order. Names accumulate across callbacks until the lists are
     * cleared.
     */
    static final class Recorder implements ScanResultListener {
        final List<Integer> states = new ArrayList<Integer>();
        final List<String> found = new ArrayList<String>();

        @Override
        public void onResult(int state, List videos) {
            states.add(state);
            if (videos != null) {
                // The list is raw, so each element is cast to VideoFileInfo; a null list adds only
                // the state.
                for (Object v : videos) {
                    found.add(((VideoFileInfo) v).getFileName());
                }
            }
        }
    }

    /**
     * Creates the folders, then writes 16 zero bytes so the file exists and is not empty.
     */
    static File video(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[16]);
        out.close();
        return f;
    }

    @Before
    public void files() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
        // Registers FakeMediaStore under the media authority, so the insert below and the
        // scanner's queries reach it.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @org.junit.After
    public void emptyTables() {
        DatabaseHelper.getInstance(null).getWritableDatabase().delete("scan_dirs_table", null, null);
    }

    static void awaitState(Recorder recorder, int state) throws Exception {
        // Polls up to 200 rounds of 20 ms, about four seconds. It returns silently on timeout,
        // leaving the next assertion to fail.
        for (int i = 0; i < 200 && !recorder.states.contains(state); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void quickScanListsMediaStoreFoldersAndDiskScanSavesNewFolders() throws Exception {
        File movie = video(new File(root, "Movies"), "a.mp4");
        video(new File(root, "Movies"), "notes.txt");
        video(new File(root, "Movies/sub"), "deep.mkv");
        ContentValues row = new ContentValues();
        row.put("_data", movie.getAbsolutePath());
        // Only a.mp4 is entered in the media store, so the quick scan finds that file alone.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        video(new File(root, "a/b"), "c.3gp");
        video(new File(root, "a/.hidden"), "x.mp4");
        video(new File(root, ".hidden"), "y.mp4");

        // The constructor's result is discarded; getInstance then returns the scanner it set up.
        new VideoScanManager(RuntimeEnvironment.getApplication());
        VideoScanner scanner = (VideoScanner) VideoScanManager.getInstance();
        Recorder recorder = new Recorder();
        scanner.addListener(recorder);

        scanner.startScan(0);
        awaitState(recorder, 3);
        assertEquals("[0, 1, 3]", recorder.states.toString());
        assertEquals("[a.mp4]", recorder.found.toString());

        // Cleared so the results of the disk scan stand alone.
        recorder.states.clear();
        recorder.found.clear();
        scanner.startScan(1);
        awaitState(recorder, 3);
        assertEquals(3, (int) recorder.states.get(recorder.states.size() - 1));
        // Sorted so the check does not depend on the order in which folders are walked.
        java.util.Collections.sort(recorder.found);
        assertEquals("[a.mp4, c.3gp, deep.mkv]", recorder.found.toString());
        // a/b held only c.3gp, which the media store did not know; the disk scan saved that folder
        // as a scan directory.
        assertTrue(ScanDirectoryManager.getInstance().getDirs().contains(new File(root, "a/b").getAbsolutePath()));
    }
}
