package com.baidu.video.sniffer;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.LocalSnifferDataCreator;

/**
 * The page a local sniff ran on and the video address it found (null when none), sent back to
 * LocalSniffer in the reply message.
 */
public class LocalSnifferData implements Parcelable
{
    public static final Parcelable.Creator CREATOR = new LocalSnifferDataCreator();

    public String refer;
    public String result;

    public LocalSnifferData(String refer, String result)
    {
        this.refer = refer;
        this.result = result;
    }

    public LocalSnifferData(Parcel in, byte unused)
    {
        refer = in.readString();
        result = in.readString();
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(refer);
        out.writeString(result);
    }
}
