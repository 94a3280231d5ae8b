package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * How an image is shown: Universal Image Loader's display options, built by DisplayOptionsBuilder.
 */
public final class DisplayOptions {

    final DisplayImageOptions options;

    DisplayOptions(DisplayImageOptions options) {
        this.options = options;
    }
}
