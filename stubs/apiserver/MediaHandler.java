/*
 * Part of the video API stand-in (see VideoApiServer): the media files that downloads fetch,
 * /media/<name>. A small generated clip (CLIP_SIZE bytes) honouring Range; /media/error answers
 * 500; /media/huge announces a file larger than any disk and sends nothing; /media/slow sends
 * the clip in 8 KB pieces 100 ms apart.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;

public class MediaHandler implements HttpHandler {
    public static final int CLIP_SIZE = 256 * 1024;
    /** The Range header of the last clip request sent with one, for checking resumes. */
    public static volatile String lastRange;

    /** The clip's bytes: byte i is (i * 31) mod 251. */
    public static byte[] clip() {
        byte[] b = new byte[CLIP_SIZE];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) ((i * 31) % 251);
        }
        return b;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/error")) {
            ex.sendResponseHeaders(500, -1);
        } else if (path.endsWith("/huge")) {
            ex.sendResponseHeaders(200, 1L << 55);
        } else {
            String range = ex.getRequestHeaders().getFirst("Range");
            if (range != null) {
                lastRange = range;
            }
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
