/*
 * Parcelable creator that rebuilds LocalSnifferData from a Parcel through its (Parcel, byte)
 * constructor and makes typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.video.sniffer.LocalSnifferData;

public final class LocalSnifferDataCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return new LocalSnifferData(parcel, (byte)0);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new LocalSnifferData[size];
  }
}
