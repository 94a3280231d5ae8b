package unnamed;

import android.widget.ImageView;

import com.baidu.video.VideoApplication;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's image loader: hands on to Universal Image Loader's loader, started once for the app.
 */
public final class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();
    private final com.nostra13.universalimageloader.core.ImageLoader loader =
            com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        instance.start();
        return instance;
    }

    /**
     * Starts the loader with the application's default configuration, once.
     */
    synchronized void start() {
        if (!loader.isInited() && VideoApplication.getInstance() != null) {
            loader.init(ImageLoaderConfiguration.createDefault(VideoApplication.getInstance()));
        }
    }

    public void displayImage(String url, ImageView view) {
        loader.displayImage(url, view);
    }

    public void displayImage(String url, ImageView view, DisplayOptions options) {
        loader.displayImage(url, view, options.options);
    }

    /**
     * Forgets the image the loader is still fetching for the view, so it does not replace the one
     * the view shows now.
     */
    public void cancelDisplayTask(ImageView view) {
        loader.cancelDisplayTask(view);
    }

    public ImageCache getMemoryCache() {
        return new ImageCache(loader.getMemoryCache());
    }
}
