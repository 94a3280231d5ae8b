/*
 * Holds a sniffed site's page, title, album page and two lists of Turple(title, url) pairs, and
 * flattens them into a Parcel. writeToParcel writes url, title and albumUrl, then the video pairs
 * (count, then titles and urls), then a 0/1 flag and, if 1, the spec pairs. SmallSiteUrlCreator
 * reads back in exactly that order, so both sides must change together. Example: two videos and no
 * specs give three strings, int 2, four strings, int 0. A null specList survives the trip, so
 * getSpecList on the copy still falls back to the videos.
 */
package com.baidu.video.sniffer;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.video.util.Turple;

import java.util.ArrayList;
import java.util.List;

/**
 * What sniffing a site found: the site page, the album page (empty when the site itself is the
 * list), a title, the videos and the downloadable episodes ("specs"), each a Turple(title, url).
 * Parcelable so it travels in an Intent.
 */
public class SmallSiteUrl implements Parcelable
{
    /**
     * Android finds the Creator through this exact static field name.
     */
    public static final Parcelable.Creator<SmallSiteUrl> CREATOR = new SmallSiteUrlCreator();

    private String url = "";
    private String title = "";
    private String albumUrl = "";
    /**
     * Starts empty rather than null, so writePairs can size it without a check.
     */
    private ArrayList urlList = new ArrayList();
    /**
     * Null means no separate episodes; getSpecList then hands out urlList.
     */
    private ArrayList specList = null;

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getSiteUrl()
    {
        return url;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getTitle()
    {
        return title;
    }

    public void setAlbumUrl(String albumUrl)
    {
        // A null album page is stored as "", keeping the empty-string rule of the class comment.
        this.albumUrl = albumUrl == null ? "" : albumUrl;
    }

    public String getAlbumUrl()
    {
        return albumUrl;
    }

    public void setUrlList(ArrayList list)
    {
        // Keeps the given list itself, so later changes by the caller show here and in the next
        // parcel.
        urlList = list;
    }

    public List getUrlList()
    {
        return urlList;
    }

    /**
     * The same list as getUrlList.
     */
    public List getVideoList()
    {
        return urlList;
    }

    public void setSpecList(ArrayList list)
    {
        specList = list;
    }

    /**
     * The episodes to download; a page scanned for links has none of its own, its videos are.
     */
    public List getSpecList()
    {
        return specList != null ? specList : urlList;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(url);
        out.writeString(title);
        out.writeString(albumUrl);
        writePairs(out, urlList);
        // The flag keeps a null spec list distinct from an empty one after reading.
        out.writeInt(specList == null ? 0 : 1);
        if (specList != null)
            writePairs(out, specList);
    }

    private static void writePairs(Parcel out, List list)
    {
        out.writeInt(list.size());
        for (int i = 0; i < list.size(); i++)
        {
            // Each element must be a Turple holding two Strings, or the casts throw
            // ClassCastException.
            Turple pair = (Turple)list.get(i);
            out.writeString((String)pair.getFirst());
            out.writeString((String)pair.getSecond());
        }
    }

    static ArrayList readPairs(Parcel in)
    {
        ArrayList list = new ArrayList();
        // The count comes first; zero or a negative count yields an empty list.
        for (int n = in.readInt(); n > 0; n--)
            list.add(new Turple(in.readString(), in.readString()));
        return list;
    }

    static final class SmallSiteUrlCreator implements Parcelable.Creator<SmallSiteUrl>
    {
        public SmallSiteUrl createFromParcel(Parcel in)
        {
            SmallSiteUrl result = new SmallSiteUrl();
            result.url = in.readString();
            result.title = in.readString();
            result.albumUrl = in.readString();
            // The video list is always present, so it needs no flag.
            result.urlList = readPairs(in);
            // The spec flag is read only after the video pairs, matching writeToParcel.
            if (in.readInt() == 1)
                result.specList = readPairs(in);
            return result;
        }

        public SmallSiteUrl[] newArray(int size)
        {
            return new SmallSiteUrl[size];
        }
    }
}
