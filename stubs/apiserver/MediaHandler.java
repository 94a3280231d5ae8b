/*
 * Part of the video API stand-in (see VideoApiServer): the media files that downloads fetch,
 * /media/<name>, and the media addresses the player probes and plays, /video/<name>.mp4. A small
 * generated MP4 clip (CLIP_SIZE bytes, CLIP_SECONDS long by its movie header, no real frames)
 * honouring Range; /media/error answers
 * 500; /media/huge announces a file larger than any disk and sends nothing; /media/slow sends
 * the clip in 8 KB pieces 100 ms apart; a /video/ name that is no video of the data set (its id,
 * or an episode or source of it: <id>_<n>...) answers 404. While
 * VideoApiServer.unreachable is set, connections close unanswered.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class MediaHandler implements HttpHandler {
    public static final int CLIP_SIZE = 256 * 1024;
    public static final int CLIP_SECONDS = 95;
    private final DataSet data;

    /** data: the videos whose /video/ addresses are served; null for /media/, any name. */
    public MediaHandler(DataSet data) {
        this.data = data;
    }

    /**
     * The clip's bytes: an ftyp box, a moov box holding only its mvhd (timescale 1000), then an
     * mdat box of filler where byte i is (i * 31) mod 251.
     */
    public static byte[] clip() {
        byte[] b = new byte[CLIP_SIZE];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) ((i * 31) % 251);
        }
        ByteBuffer head = ByteBuffer.wrap(b);
        head.putInt(16).put("ftypisom".getBytes()).putInt(512);
        head.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes()).put(new byte[100]);
        head.putInt(44, 1000).putInt(48, CLIP_SECONDS * 1000).putInt(CLIP_SIZE - 132).put("mdat".getBytes());
        return b;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (VideoApiServer.unreachable) {
            ex.close();
            return;
        }
        if (data != null && data.find(path.substring(7).replaceAll("[_.].*", "")) == null) {
            ex.sendResponseHeaders(404, -1);
        } else if (path.endsWith("/error")) {
            ex.sendResponseHeaders(500, -1);
        } else if (path.endsWith("/huge")) {
            ex.sendResponseHeaders(200, 1L << 55);
        } else {
            String range = ex.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.length() - 1));
            byte[] body = clip();
            if (range != null) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (CLIP_SIZE - 1) + "/" + CLIP_SIZE);
            }
            ex.getResponseHeaders().set("Content-Type", "video/mp4");
            ex.sendResponseHeaders(range == null ? 200 : 206, CLIP_SIZE - from);
            OutputStream out = ex.getResponseBody();
            boolean slow = path.endsWith("/slow");
            for (int i = from; i < CLIP_SIZE; i += 8192) {
                out.write(body, i, Math.min(8192, CLIP_SIZE - i));
                if (slow) {
                    out.flush();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }
        ex.close();
    }
}
