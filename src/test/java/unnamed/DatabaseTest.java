package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.video.db.DBWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void writesAreReadBack() {
        DBWriterImpl writer = DBWriterImpl.getInstance();
        ScanDirectoryManager reader = ScanDirectoryManager.getInstance();

        PlayParams video = new PlayParams("short_video_", "猫咪弹琴", "http://127.0.0.1/v1.mp4", "http://127.0.0.1/v1.png");
        video.position = 42;
        video.config.isWatched = true;
        assertTrue(writer.applyTaskAction(video.config, DBWriter.Action.Add));
        video.config.favorite = true;
        writer.applyTaskAction(video.config, DBWriter.Action.Update);
        List<DownloadConfig> albums = reader.getAlbums();
        assertEquals(1, albums.size());
        assertEquals(video.id, albums.get(0).id);
        assertTrue(albums.get(0).favorite);
        assertEquals(42, albums.get(0).current.position);
        writer.applyTaskAction(video.config, DBWriter.Action.Delete);
        assertEquals(0, reader.getAlbums().size());

        writer.deleteByName("/sdcard/movies");
        writer.deleteByName("/sdcard/movies");
        assertEquals("[/sdcard/movies]", reader.getDirs().toString());

        writer.saveTaskCache("http://a/home?x=1", "old");
        writer.saveTaskCache("http://a/home?x=1", "new");
        assertEquals("new", reader.getCache("http://a/home?x=1"));

        BookmarkItem mark = new BookmarkItem();
        mark.title = "首页";
        mark.url = "http://a/";
        writer.updateRecord(mark);
        assertEquals("http://a/", reader.getHistory().get(0).url);
        writer.deleteByKey("http://a/");
        assertEquals(0, reader.getHistory().size());
    }
}
