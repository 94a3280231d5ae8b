/*
 * Tracks one download task for the debug screen. startPolling picks the task, clears the stop
 * flags, sends the first message to the polling handler and starts a HandlerThread with a
 * DownloadLoopHandler posted to its looper; stopPolling raises the flags and drops the pending
 * polling messages. The handlers and listeners read and change this view's state through its
 * static accessors. updateSamples stores the peer count when given a sample list and, when given
 * null, redraws the figures and adds one speed bar to the chart.
 */
package com.baidu.video.debug;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.task.VideoTask;

import java.util.ArrayList;
import java.util.List;

import unnamed.P2PStartClickListener;
import unnamed.DownloadLoopHandler;
import unnamed.P2PStopClickListener;
import unnamed.DownloadSeekBarListener;
import unnamed.DownloadUpdateHandler;
import unnamed.FormatUtils;
import unnamed.LayoutIds;
import unnamed.PeerSampleList;
import unnamed.TaskPollingHandler;
import unnamed.ViewIds;

/**
 * Debug view of one download: its live figures read from the engine every second and a chart of
 * its speed. Start follows the first unfinished task (or the one set), stop ends the polling.
 */
public class P2PDownloadView extends LinearLayout {
    private VideoTask task = null;
    private final Handler uiHandler = new DownloadUpdateHandler(this);
    private final Handler pollHandler = new TaskPollingHandler(this);
    /**
     * Starts true so the first startPolling passes its guard; it is false only while polling runs.
     */
    private boolean stopped = true;
    /**
     * Exposed through isQuitRequested; stopPolling sets it and startPolling clears it.
     */
    private boolean quitRequested = false;
    /**
     * Set by startPolling and cleared through onWorkerQuit.
     */
    private HandlerThread worker = null;
    private final TextView infoView;
    private final TextView speedView;
    private final ChartView chartView;
    /**
     * The last sample count, shown in the info line at the next redraw.
     */
    private int peerCount = 0;

    public P2PDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(LayoutIds.debug_p2p_block_view, this);
        infoView = (TextView) findViewById(ViewIds.txt_task_info);
        speedView = (TextView) findViewById(ViewIds.txt_speed);
        chartView = (ChartView) findViewById(ViewIds.view_block);
        findViewById(ViewIds.btn_start).setOnClickListener(new P2PStartClickListener(this));
        findViewById(ViewIds.btn_stop).setOnClickListener(new P2PStopClickListener(this));
        ((SeekBar) findViewById(ViewIds.seekbar)).setOnSeekBarChangeListener(new DownloadSeekBarListener(this));
    }

    public static void startPolling(P2PDownloadView v) {
        // Only when no task is set does this pick the first visible task whose state is not 3; a
        // task kept from an earlier run or given through setTask is followed instead.
        if (v.task == null) {
            for (VideoTask t : VideoApplication.getInstance().getTaskManager().getAllVisible()) {
                if (t.getState() != 3) {
                    v.task = t;
                    break;
                }
            }
        }
        // With no task, or with a run already going, it returns, so repeated clicks never start a
        // second worker.
        if (v.task == null || !v.stopped) {
            return;
        }
        v.stopped = false;
        v.quitRequested = false;
        // Both flags are reset before the polling message is sent, so neither handler sees a stale
        // stop.
        v.pollHandler.sendEmptyMessage(0);
        v.worker = new HandlerThread("P2PDebug");
        v.worker.start();
        new DownloadLoopHandler(v, v.worker.getLooper()).sendEmptyMessage(0);
    }

    public static void stopPolling(P2PDownloadView v) {
        v.stopped = true;
        v.quitRequested = true;
        // Only the flags change and pending message 0 is removed from the polling handler; the
        // worker thread is not ended here, and the task stays set, so the next start follows the
        // same task.
        v.pollHandler.removeMessages(0);
    }

    public static VideoTask getTask(P2PDownloadView v) {
        return v.task;
    }

    public static void setTask(P2PDownloadView v, VideoTask task) {
        v.task = task;
    }

    public static Handler getUiHandler(P2PDownloadView v) {
        return v.uiHandler;
    }

    public static boolean isQuitRequested(P2PDownloadView v) {
        return v.quitRequested;
    }

    public static void onWorkerQuit(P2PDownloadView v) {
        v.worker = null;
    }

    public static boolean isStopped(P2PDownloadView v) {
        return v.stopped;
    }

    /** Redraws the figures; a sample list (from the worker) also gives the peer count. */
    public static void updateSamples(P2PDownloadView v, PeerSampleList samples) {
        if (samples != null) {
            // A sample list only updates the count and returns without redrawing.
            v.peerCount = samples.getSampleCount();
            return;
        }
        VideoTask t = v.task;
        if (t == null) {
            return;
        }
        v.infoView.setText(t.getName() + " " + t.getStateText() + " " + FormatUtils.formatSize(t.getDownloadedSize())
                + "/" + FormatUtils.formatSize(t.getTotalSize()) + " peers:" + v.peerCount);
        v.speedView.setText(FormatUtils.formatSpeed(t.getSpeed()));
        // Each redraw appends one bar, so the chart grows by one bar per call.
        v.chartView.speeds.add(Integer.valueOf(t.getSpeed()));
        v.chartView.invalidate();
    }

    public static ChartView getChartView(P2PDownloadView v) {
        return v.chartView;
    }

    /** Bars of the speeds seen, newest right; the bar at index is drawn red. */
    public static class ChartView extends View {
        /**
         * Filled by updateSamples, which is why it is package-private.
         */
        final List<Integer> speeds = new ArrayList<Integer>();
        private final Paint paint = new Paint();
        /**
         * Read in onDraw as a percentage of the bar count.
         */
        private int index = -1;

        public ChartView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int n = speeds.size();
            // Starts at 1 so the division below never divides by zero; all-zero speeds draw flat
            // bars.
            int max = 1;
            for (Integer s : speeds) {
                max = Math.max(max, s.intValue());
            }
            // Bars share the width equally: 300 pixels over 10 speeds gives 30 each.
            float w = n == 0 ? 0 : (float) getWidth() / n;
            for (int i = 0; i < n; i++) {
                // Example: index 50 with 10 bars gives 50 * 10 / 100 = 5, so bar 5 is red.
                paint.setColor(i == index * n / 100 ? Color.RED : Color.BLUE);
                // The largest speed fills the height: 400 pixels, speed 50 and max 200 give a bar
                // of 100.
                float h = getHeight() * speeds.get(i).intValue() / (float) max;
                canvas.drawRect(i * w, getHeight() - h, (i + 1) * w, getHeight(), paint);
            }
        }
    }
}
