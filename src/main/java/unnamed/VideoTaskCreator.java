/*
 * Parcelable creator that rebuilds VideoTask objects from a Parcel and allocates VideoTask arrays
 * of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.video.download.task.VideoTask;

public final class VideoTaskCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return new VideoTask(parcel, (byte)0);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new VideoTask[size];
  }
}
