package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Builds DisplayOptions from the fields set on it.
 */
public final class DisplayOptionsBuilder {

    /** Image shown while loading, for an empty URL and on failure; 0 for none. */
    public int imageResId;
    public boolean cacheInMemory;
    public boolean cacheOnDisk;
    public ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;

    public DisplayOptions build() {
        return new DisplayOptions(new DisplayImageOptions.Builder()
                .showImageOnLoading(imageResId)
                .showImageForEmptyUri(imageResId)
                .showImageOnFail(imageResId)
                .cacheInMemory(cacheInMemory)
                .cacheOnDisk(cacheOnDisk)
                .imageScaleType(imageScaleType)
                .build());
    }
}
