/*
 * Fills the storage bar, then asks a SmallSiteSnifferService to sniff the address passed as the
 * "BrowSpecRefer" extra, handing a SpecSelectCallback this activity. Helper classes reach the
 * sniff result, the download manager and the selection list through the static accessors here.
 * showSpecs needs smallSiteUrl set first, through setSmallSiteUrl, because it reads the spec list
 * without a null check. Each showSpecs rebuilds the button list and the selected positions
 * together, then refreshes the storage bar.
 */
package com.baidu.video.browser;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;
import com.baidu.video.download.task.VideoTask;
import com.baidu.video.sniffer.SmallSiteUrl;
import com.baidu.video.util.Turple;

import java.util.ArrayList;
import java.util.List;

import unnamed.FormatUtils;
import unnamed.LayoutIds;
import unnamed.PlayParams;
import unnamed.ScreenUtils;
import unnamed.SmallSiteSnifferService;
import unnamed.SpecItemClickListener;
import unnamed.SpecSelectCallback;
import unnamed.StringIds;
import unnamed.TaskUtils;
import unnamed.ViewIds;

/**
 * The episode picker: the "BrowSpecRefer" page is sniffed again and each downloadable episode
 * gets a toggle; selecting one starts its download (or tells that it is already listed). The
 * bottom shows the storage used and left.
 */
public class BrowSpecSelectActivity extends Activity
{
    /**
     * Null until setSmallSiteUrl is called; showSpecs reads it unchecked.
     */
    private SmallSiteUrl smallSiteUrl;
    private DownloadManager downloadManager;
    /**
     * Positions in the spec list whose download the manager already knows. It is handed out by
     * reference through getSelectedIndexes, so callers can change it.
     */
    private final List<Integer> selectedIndexes = new ArrayList<Integer>();

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(LayoutIds.browser_spec_selected_layout);
        downloadManager = VideoApplication.getInstance().getDownloadManager();
        // The storage bar is filled before any sniff result arrives, so it shows whatever the
        // sniff does.
        refreshSelection(this);
        SmallSiteSnifferService service = new SmallSiteSnifferService();
        // Attached to the application context, not to this activity.
        service.attach(getApplicationContext());
        service.sniff(getIntent().getStringExtra("BrowSpecRefer"), new SpecSelectCallback(this));
    }

    /**
     * A download of the address, named after its last part ("bdhd://size|hash|name" gives name, an
     * http link the last part of its path).
     */
    public static VideoTask createVideoTask(String url)
    {
        PlayParams params = new PlayParams();
        params.url = url;
        // Any address starting with "http", https included, goes through Uri.parse, which gives a
        // null title when the path has no segments, as for a bare host.
        params.title = url.startsWith("http") ? Uri.parse(url).getLastPathSegment() : FormatUtils.stripPrefix(url);
        return TaskUtils.buildVideoTask(params, null);
    }

    public static SmallSiteUrl getSmallSiteUrl(BrowSpecSelectActivity a)
    {
        return a.smallSiteUrl;
    }

    public static void setSmallSiteUrl(BrowSpecSelectActivity a, SmallSiteUrl url)
    {
        a.smallSiteUrl = url;
    }

    public static DownloadManager getDownloadManager(BrowSpecSelectActivity a)
    {
        return a.downloadManager;
    }

    public static List<Integer> getSelectedIndexes(BrowSpecSelectActivity a)
    {
        return a.selectedIndexes;
    }

    /**
     * One toggle per episode; episodes already in the download list show selected.
     */
    public static void showSpecs(BrowSpecSelectActivity a)
    {
        LinearLayout list = (LinearLayout)a.findViewById(ViewIds.brow_spec_select_list_layout);
        list.removeAllViews();
        a.selectedIndexes.clear();
        // A raw list; each element is cast to Turple, with the title first and the address second.
        List specs = a.smallSiteUrl.getSpecList();
        for (int i = 0; i < specs.size(); i++)
        {
            Turple spec = (Turple)specs.get(i);
            Button button = new Button(a);
            String title = (String)spec.getFirst();
            // A null or empty title falls back to a numbered label built from i + 1, so the third
            // untitled spec gets the number 3.
            button.setText(title != null && title.length() > 0 ? title : "\u7B2C" + (i + 1) + "\u96C6");
            // A throwaway task is built only for its key; a non-null find means the manager
            // already holds that key.
            if (a.downloadManager.find(createVideoTask((String)spec.getSecond()).getKey()) != null)
            {
                button.setSelected(true);
                a.selectedIndexes.add(Integer.valueOf(i));
            }
            // The listener gets the same index i that selectedIndexes records.
            button.setOnClickListener(new SpecItemClickListener(a, i));
            list.addView(button);
        }
        // The storage figures are read again after every rebuild.
        refreshSelection(a);
    }

    /**
     * The storage bar: share used, and the sizes used and left.
     */
    public static void refreshSelection(BrowSpecSelectActivity a)
    {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        long total = ScreenUtils.getTotalSize(path);
        long left = ScreenUtils.getAvailableSize(path);
        ((ProgressBar)a.findViewById(ViewIds.brow_spec_select_sdcardpb)).setProgress(total > 0 ? (int)((total - left) * 100 / total) : 0);
        ((TextView)a.findViewById(ViewIds.brow_spec_select_sdcard_use)).setText(
                a.getString(StringIds.brow_spec_select_sdcard_use, FormatUtils.formatSize(total - left)));
        ((TextView)a.findViewById(ViewIds.brow_spec_select_sdcard_left)).setText(
                a.getString(StringIds.brow_spec_select_sdcard_left, FormatUtils.formatSize(left)));
    }
}
