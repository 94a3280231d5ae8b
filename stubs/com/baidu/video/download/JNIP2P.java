/*
 * Keeps download tasks in a handle map guarded by this object's monitor. start launches a Transfer
 * thread tagged with the job's run counter, and halt (from stop or delete) or a later start raises
 * that counter, so an older thread stops reading and its ending no longer changes the state. A
 * Transfer follows up to five redirects itself, resumes with Range from the file's current length,
 * and takes a 416 on a partial file as already complete. It ends with state 5, or state 1 and an
 * ERR_ code, while query reads the volatile progress fields without the thread's locks.
 */
package com.baidu.video.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;

/**
 * Stands in for the native P2P download library (JNI class). A table of handles, each an HTTP
 * download on its own thread: Referer sent, redirects followed, resumed with Range from the bytes
 * already in savePath/fileName. No transfer between peers: a bdhd://size|hash|name link is fetched
 * as the media file of that name on the API server (AppConfig.getServerAddress()). Connections
 * are not kept alive, so a stop closes without draining. All calls return at once.
 */
public class JNIP2P {
    public static final int ERR_NETWORK = 1;
    public static final int ERR_DISK_FULL = 2;
    public static final int ERR_WRITE = 3;
    public static final int ERR_HTTP = 4;

    private final Map<Long, Job> jobs = new HashMap<Long, Job>();
    private long nextHandle = 1;

    public synchronized boolean exist(long handle) {
        return jobs.containsKey(handle);
    }

    /** Registers a task without starting it; the handle goes into the param. */
    public synchronized long create(JNITaskCreateParam param) {
        if (param.url == null || param.url.length() == 0 || param.savePath == null) {
            return -1;
        }
        Job job = new Job();
        job.url = httpUrl(param.url);
        job.refer = param.refer;
        job.dir = new File(param.savePath);
        job.fileName = param.fileName == null || param.fileName.length() == 0
                ? fileNameOf(job.url) : param.fileName;
        job.dir.mkdirs();
        param.handle = nextHandle++;
        jobs.put(param.handle, job);
        return param.handle;
    }

    public synchronized long start(long handle) {
        Job job = jobs.get(handle);
        if (job == null) {
            return -1;
        }
        if (job.state != 3 && job.state != 4 && job.state != 5) {
            job.state = 3;
            job.errorCode = 0;
            new Thread(new Transfer(job, ++job.run), "P2P-" + handle).start();
        }
        return 0;
    }

    public synchronized long stop(long handle) {
        Job job = jobs.get(handle);
        if (job == null) {
            return -1;
        }
        job.halt();
        if (job.state != 5) {
            job.state = 2;
        }
        return 0;
    }

    /** Stops and forgets the task; its file stays on disk. */
    public synchronized long delete(long handle) {
        Job job = jobs.remove(handle);
        if (job == null) {
            return -1;
        }
        job.halt();
        return 0;
    }

    public synchronized long query(long handle, JNITaskInfo info) {
        Job job = jobs.get(handle);
        if (job == null) {
            return -1;
        }
        info.fileName = job.fileName;
        info.totalSize = job.total;
        info.downloadedSize = job.done;
        info.state = job.state;
        info.errorCode = job.errorCode;
        info.speed = job.state == 4 ? job.speed : 0;
        info.diskFiles = new File(job.dir, job.fileName).exists() ? 1 : 0;
        return 0;
    }

    /** Playback priority hint: plain HTTP has none. */
    public int setPlaying(long handle, boolean playing) {
        return 0;
    }

    /** File name from the URL path; the size is unknown until the download answers. */
    public int parseUrl(String url, JNITaskInfo info) {
        info.fileName = fileNameOf(httpUrl(url));
        info.totalSize = 0;
        return 0;
    }

    /** 1 when dir/fileName holds exactly totalSize bytes. */
    public int isFileExist(String dir, String fileName, long totalSize) {
        File file = new File(dir, fileName == null ? "" : fileName);
        return totalSize > 0 && file.isFile() && file.length() == totalSize ? 1 : 0;
    }

    /** A bdhd://size|hash|name link as the API server's media file of that name; others as given. */
    static String httpUrl(String url) {
        if (url == null || !url.regionMatches(true, 0, "bdhd://", 0, 7)) {
            return url;
        }
        String name = url.substring(Math.max(7, url.lastIndexOf('|') + 1));
        try {
            name = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
        }
        return AppConfig.getServerAddress() + "/media/" + name;
    }

    static String fileNameOf(String url) {
        String path = url == null ? "" : url;
        int cut = path.indexOf('?');
        path = cut >= 0 ? path.substring(0, cut) : path;
        cut = path.indexOf('#');
        path = cut >= 0 ? path.substring(0, cut) : path;
        int scheme = path.indexOf("://");
        String name = path.indexOf('/', scheme < 0 ? 0 : scheme + 3) < 0 ? ""
                : path.substring(path.lastIndexOf('/') + 1);
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        } catch (IllegalArgumentException e) {
        }
        name = name.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
        return name.length() == 0 ? "video" : name;
    }

    static final class Job {
        String url;
        String refer;
        File dir;
        String fileName;
        volatile int state;
        volatile int errorCode;
        volatile long total;
        volatile long done;
        volatile int speed;
        volatile int run;
        volatile HttpURLConnection connection;
        final Object fileLock = new Object();

        synchronized void halt() {
            run++;
            speed = 0;
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
        }
    }

    static final class Transfer implements Runnable {
        private final Job job;
        private final int run;

        Transfer(Job job, int run) {
            this.job = job;
            this.run = run;
        }

        @Override
        public void run() {
            // One transfer writes the file at a time: a restart waits for the stopped one to end.
            synchronized (job.fileLock) {
                if (job.run != run) {
                    return;
                }
                int error = transfer();
                synchronized (job) {
                    job.connection = null;
                    if (job.run == run) {
                        job.speed = 0;
                        job.errorCode = error;
                        job.state = error == 0 ? 5 : 1;
                    }
                }
            }
        }

        private boolean live() {
            return job.run == run;
        }

        private int transfer() {
            File file = new File(job.dir, job.fileName);
            long have = file.length();
            job.done = have;
            HttpURLConnection c = null;
            InputStream in = null;
            OutputStream out = null;
            try {
                String url = job.url;
                int code;
                for (int hop = 0; ; hop++) {
                    c = (HttpURLConnection) new URL(url).openConnection();
                    c.setInstanceFollowRedirects(false);
                    c.setConnectTimeout(15000);
                    c.setReadTimeout(30000);
                    c.setRequestProperty("Connection", "close");
                    if (job.refer != null && job.refer.length() > 0) {
                        c.setRequestProperty("Referer", job.refer);
                    }
                    if (have > 0) {
                        c.setRequestProperty("Range", "bytes=" + have + "-");
                    }
                    synchronized (job) {
                        if (!live()) {
                            return 0;
                        }
                        job.connection = c;
                    }
                    code = c.getResponseCode();
                    String location = c.getHeaderField("Location");
                    if (code / 100 != 3 || location == null || hop == 5) {
                        break;
                    }
                    url = new URL(new URL(url), location).toString();
                    c.disconnect();
                }
                boolean append = code == 206;
                if (code == 416 && have > 0) {
                    job.total = have;
                    return 0;
                } else if (code == 200) {
                    have = 0;
                    job.total = headerLong(c.getHeaderField("Content-Length"), -1);
                } else if (append) {
                    String range = c.getHeaderField("Content-Range");
                    job.total = range == null ? -1
                            : headerLong(range.substring(range.lastIndexOf('/') + 1), -1);
                } else {
                    return ERR_HTTP;
                }
                job.done = have;
                if (job.total > 0 && job.dir.getUsableSpace() < job.total - have) {
                    return ERR_DISK_FULL;
                }
                in = c.getInputStream();
                try {
                    out = new FileOutputStream(file, append);
                } catch (IOException e) {
                    return ERR_WRITE;
                }
                job.state = 4;
                byte[] buffer = new byte[16384];
                long windowStart = System.currentTimeMillis();
                long windowBytes = 0;
                while (live()) {
                    int n;
                    try {
                        n = in.read(buffer);
                    } catch (IOException e) {
                        return live() ? ERR_NETWORK : 0;
                    }
                    if (n < 0) {
                        break;
                    }
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException e) {
                        return job.dir.getUsableSpace() < n ? ERR_DISK_FULL : ERR_WRITE;
                    }
                    have += n;
                    job.done = have;
                    windowBytes += n;
                    long now = System.currentTimeMillis();
                    if (now - windowStart >= 500) {
                        job.speed = (int) (windowBytes * 1000 / (now - windowStart));
                        windowStart = now;
                        windowBytes = 0;
                    }
                }
                if (live() && job.total > 0 && have < job.total) {
                    return ERR_NETWORK;
                }
                if (job.total <= 0) {
                    job.total = have;
                }
                return 0;
            } catch (IOException e) {
                return ERR_NETWORK;
            } finally {
                close(in);
                close(out);
                if (c != null) {
                    c.disconnect();
                }
            }
        }

        private static long headerLong(String value, long fallback) {
            try {
                return value == null ? fallback : Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        private static void close(java.io.Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
