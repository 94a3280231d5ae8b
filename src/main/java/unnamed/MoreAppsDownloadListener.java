package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download started on the recommended-apps page (an app's package) to the system, which
 * opens it in the browser or a download manager.
 */
final class MoreAppsDownloadListener implements DownloadListener {
    final MoreAppsFragment fragment;

    MoreAppsDownloadListener(MoreAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            fragment.hostActivity.startActivity(intent);
        } catch (Exception e) {
            // no application takes the link
            e.printStackTrace();
        }
    }
}
