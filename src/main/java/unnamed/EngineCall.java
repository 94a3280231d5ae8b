package unnamed;

import com.baidu.video.download.task.VideoTask;

/**
 * A manager call made off the main thread, run again on it: 0 start, 1 stop, 2 remove, 3 start
 * all.
 */
final class EngineCall implements Runnable {
    private final DownloadContext owner;
    private final VideoTask task;
    private final int op;

    EngineCall(DownloadContext owner, VideoTask task, int op) {
        this.owner = owner;
        this.task = task;
        this.op = op;
    }

    @Override
    public final void run() {
        switch (op) {
            case 0:
                owner.start(task);
                break;
            case 1:
                owner.stop(task);
                break;
            case 2:
                owner.remove(task);
                break;
            default:
                owner.startAllVisible();
                break;
        }
    }
}
