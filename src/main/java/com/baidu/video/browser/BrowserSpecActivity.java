/*
 * Shows the videos of one sniffed site and builds the play and download requests for them.
 * onCreate either takes a ready SmallSiteUrl from the intent and fills the screen at once, or
 * starts a SmallSiteSnifferService on the refer page and hands the result to a
 * SpecSiteCompleteListener built with the index and name. The current site is kept in a static
 * field that SpecSelectClickListener reads, so all instances share it and it outlives the screen.
 * Episode numbers travel as 1-based strings and become list positions through videoIndex, which
 * createPlayParams and showVideoList both use.
 */
package com.baidu.video.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.video.sniffer.SmallSiteUrl;
import com.baidu.video.util.Turple;

import unnamed.DownloadConfig;
import unnamed.LayoutIds;
import unnamed.PlayParams;
import unnamed.SmallSiteSnifferService;
import unnamed.SpecAlbumNameListener;
import unnamed.SpecDownloadClickListener;
import unnamed.SpecSiteCompleteListener;
import unnamed.StringUtils;
import unnamed.ViewIds;

/**
 * A site's videos: album name, source site, video count and a play button per video. Opened with
 * the sniffed "SmallSiteUrl", or with a "BrowSpecRefer" page (plus "BrowSpecName",
 * "BrowSpecIndex") that is sniffed again.
 */
public class BrowserSpecActivity extends Activity
{
    /**
     * Static, so every instance and SpecSelectClickListener see the last site set; it stays set
     * after the screen closes and is null until setSmallSiteUrl runs.
     */
    private static SmallSiteUrl smallSiteUrl;

    /**
     * Starts empty; setAlbumName is the only method that changes it.
     */
    private String albumName = "";
    /**
     * The requested episode as the raw 1-based string, kept for showVideoList's top play button.
     */
    private String index;
    private TextView albumNameView;
    private TextView playInfoView;
    private TextView resourceView;
    private LinearLayout listLayout;

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(LayoutIds.browser_spec_layout);
        albumNameView = (TextView)findViewById(ViewIds.brow_spec_name);
        playInfoView = (TextView)findViewById(ViewIds.brow_sepc_can_play_info);
        resourceView = (TextView)findViewById(ViewIds.brow_spec_resource);
        listLayout = (LinearLayout)findViewById(ViewIds.brow_sepc_list);
        findViewById(ViewIds.brow_spec_download).setOnClickListener(new SpecSelectClickListener(this));
        Intent intent = getIntent();
        // Null becomes empty, which videoIndex treats like any other text that is not a number.
        index = intent.getStringExtra("BrowSpecIndex") == null ? "" : intent.getStringExtra("BrowSpecIndex");
        SmallSiteUrl data = (SmallSiteUrl)intent.getParcelableExtra("SmallSiteUrl");
        if (data != null)
        {
            // Stored in the shared field so SpecSelectClickListener can later open the picker for
            // this site.
            setSmallSiteUrl(data);
            new SpecAlbumNameListener(this).onAlbumName(albumTitle(data));
            showVideoList(this, data);
        }
        else
        {
            // Without a sniffed site the refer page is sniffed again; the service is attached to
            // the application context rather than the activity, and a null name becomes empty
            // before it reaches the listener.
            String name = intent.getStringExtra("BrowSpecName");
            SmallSiteSnifferService service = new SmallSiteSnifferService();
            service.attach(getApplicationContext());
            service.sniff(intent.getStringExtra("BrowSpecRefer"), new SpecSiteCompleteListener(this, index, name == null ? "" : name));
        }
    }

    static String albumTitle(SmallSiteUrl url)
    {
        // Falls back to the site URL when the title is null or empty, so a title of "" gives the
        // site URL.
        return url.getTitle() != null && url.getTitle().length() > 0 ? url.getTitle() : url.getSiteUrl();
    }

    /**
     * The list index of the episode given (a number from 1, as BrowSpecIndex and the play buttons
     * carry it), else the first video.
     */
    static int videoIndex(SmallSiteUrl url, String index)
    {
        try
        {
            // Example: "3" with five videos gives 2; "9" or "0" fall outside the list and give 0,
            // as does text that is not a number, null included, since parseInt throws
            // NumberFormatException for it.
            int i = Integer.parseInt(index) - 1;
            return i >= 0 && i < url.getVideoList().size() ? i : 0;
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public static SmallSiteUrl getSmallSiteUrl()
    {
        return smallSiteUrl;
    }

    public static void setSmallSiteUrl(SmallSiteUrl url)
    {
        smallSiteUrl = url;
    }

    public static PlayParams createPlayParams(SmallSiteUrl url, String index)
    {
        // The list must hold at least one video, since position 0 is read even when it is empty.
        int i = videoIndex(url, index);
        PlayParams params = new PlayParams();
        params.type = 6;
        params.title = albumTitle(url);
        // The address to play is the second element of the chosen video's pair; the site URL
        // serves as the page.
        params.url = (String)((Turple)url.getVideoList().get(i)).getSecond();
        params.pageUrl = url.getSiteUrl();
        // Rebuilt from the clamped position, so an out-of-range "9" on five videos yields episode
        // "1", not "9".
        params.episode = String.valueOf(i + 1);
        return params;
    }

    public static DownloadConfig createDownloadConfig(SmallSiteUrl url, String index)
    {
        DownloadConfig config = new DownloadConfig();
        config.url = url.getSiteUrl();
        config.refer = url.getSiteUrl();
        config.title = albumTitle(url);
        config.type = 6;
        // Depends only on the site URL, so every episode of one site gives the same id; the chosen
        // episode travels in current.
        config.id = "browser_yingyin_" + StringUtils.hashKey(url.getSiteUrl());
        config.current = createPlayParams(url, index);
        return config;
    }

    public static void setAlbumName(BrowserSpecActivity a, String name)
    {
        a.albumName = name;
    }

    public static String getAlbumName(BrowserSpecActivity a)
    {
        return a.albumName;
    }

    public static TextView getAlbumNameView(BrowserSpecActivity a)
    {
        return a.albumNameView;
    }

    public static TextView getPlayInfoView(BrowserSpecActivity a)
    {
        return a.playInfoView;
    }

    public static TextView getResourceView(BrowserSpecActivity a)
    {
        return a.resourceView;
    }

    /**
     * One play button per video; the top play button plays the episode given, else the first.
     */
    public static void showVideoList(BrowserSpecActivity a, SmallSiteUrl url)
    {
        // Clears the old buttons first, so calling this again for a new site replaces the list
        // instead of appending to it.
        a.listLayout.removeAllViews();
        for (int i = 0; i < url.getVideoList().size(); i++)
        {
            Turple video = (Turple)url.getVideoList().get(i);
            Button button = new Button(a);
            String title = (String)video.getFirst();
            // A null or empty title falls back to a label built around the 1-based number.
            button.setText(title != null && title.length() > 0 ? title : "\u7B2C" + (i + 1) + "\u96C6");
            // Each button carries its own 1-based number, the same form that BrowSpecIndex uses.
            button.setOnClickListener(new SpecDownloadClickListener(a, url, i + 1));
            a.listLayout.addView(button);
        }
        // The top button repeats the clamped choice: index "2" gives episode 2, and an unusable
        // index gives 1.
        a.findViewById(ViewIds.brow_spec_play).setOnClickListener(new SpecDownloadClickListener(a, url, videoIndex(url, a.index) + 1));
    }
}
