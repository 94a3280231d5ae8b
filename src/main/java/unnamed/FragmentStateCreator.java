package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentState;

/**
 * Rebuilds FragmentState entries from a parcel and supplies typed arrays of the requested size.
 */
public final class FragmentStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new FragmentState(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FragmentState[size];
    }
}
