/*
 * Shows a web page of recommended apps inside a page fragment. onCreateView builds the view tree
 * once and reuses rootView afterwards. It takes the home address from settings when one is
 * configured, and wires the web view client, the download listener and the title bar listeners.
 * onViewCreated then loads the page unless an earlier load of the home address finished. The
 * loadFailed and pageFinished flags are shared with the web view client and reset by reload.
 * onResume posts a message that tells the fragment listener the page is shown.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.video.ui.ThirdAppsActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.ErrorView;
import com.baidu.video.ui.widget.PersonalTitleBar;
import com.baidu.video.ui.widget.ThirdaryTitleBar;

public final class MoreAppsFragment extends BasePageFragment {
    private PersonalTitleBar personalTitleBar;
    private ThirdaryTitleBar thirdaryTitleBar;
    WebView webView;
    Activity activity;
    ErrorView errorView;
    /**
     * Set by the web view client when the home address reports an error. While true, that load is
     * not counted as finished.
     */
    boolean loadFailed = false;
    /**
     * Becomes true only when the home address finishes without a recorded error, so a later view
     * creation skips reloading.
     */
    boolean pageFinished = false;
    String homeUrl = "http://video.example/static/img/vsapp/nativeappvideoanroid.html";
    private SettingsStore settings;
    private Handler messageHandler = new MoreAppsHandler(this);
    private View.OnClickListener personalClickListener = new VideoTitleClickListener(this);
    private View.OnClickListener thirdaryClickListener = new ThirdaryBackClickListener(this);
    private View.OnClickListener errorClickListener = new ErrorRetryClickListener(this);

    private DownloadListener downloadListener = new MoreAppsDownloadListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        // With no container, nothing is built and null is returned.
        if (container != null) {
            // rootView stays set until onDestroyView clears it, so a repeated call reuses the
            // existing tree instead of inflating a new one.
            if (rootView == null) {
                activity = hostActivity;
                appContext = hostActivity.getBaseContext();
                rootView = (ViewGroup) hostActivity.getLayoutInflater().inflate(LayoutIds.third_apps_frame, null);

                settings = SettingsProvider.getInstance(appContext);
                // a configured address replaces the default page
                String url = settings.getAddress("more_apps");
                if (!StringUtils.isEmpty(url)) {
                    homeUrl = url;
                }
                personalTitleBar = (PersonalTitleBar) rootView.findViewById(ViewIds.personal_titlebar);
                thirdaryTitleBar = (ThirdaryTitleBar) rootView.findViewById(ViewIds.thirdary_titlebar);
                webView = (WebView) rootView.findViewById(ViewIds.webview);
                errorView = (ErrorView) rootView.findViewById(ViewIds.tips_no_connection);

                WebSettings webSettings = webView.getSettings();
                // the page comes over plain http and needs no script, so none runs in it
                webSettings.setJavaScriptEnabled(false);
                webSettings.setDatabaseEnabled(false);

                webView.setWebViewClient(new MoreAppsWebViewClient(this));
                webView.setDownloadListener(downloadListener);
                // The visible title bar depends on the host: the personal bar for a video
                // activity, or the thirdary bar tagged with the recommend string for the
                // third-apps activity. Any other host keeps the layout's visibility.
                if(activity instanceof VideoActivity){
                    personalTitleBar.setVisibility(View.VISIBLE);
                    thirdaryTitleBar.setVisibility(View.GONE);
                } else if(activity instanceof ThirdAppsActivity){
                    personalTitleBar.setVisibility(View.GONE);
                    thirdaryTitleBar.setVisibility(View.VISIBLE);
                    thirdaryTitleBar.setTag(getString(StringIds.app_recommend));
                }
                personalTitleBar.setTag(channelKey);
                personalTitleBar.refresh();

                personalTitleBar.setOnClickListener(personalClickListener);
                thirdaryTitleBar.setOnClickListener(thirdaryClickListener);
                errorView.setOnClickListener(errorClickListener);

            }
            v = super.onCreateView(inflater, container, savedInstanceState);
        }
        return v;
    }

    /**
     * Clears both flags and hides the error view before loading, so the client's callbacks judge
     * this load on its own. The loading state stays on until the page finishes.
     */
    final void reload() {
        loadFailed = false;
        pageFinished = false;
        errorView.hide();
        setLoading(true);
        webView.loadUrl(homeUrl);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        if (!pageFinished) {
            reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MoreAppsHandler handles this message id by reporting the fragment as shown to its
        // listener.
        messageHandler.sendEmptyMessage(-10000);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is destroyed before rootView is cleared, so the next onCreateView inflates
        // a fresh tree. The null check keeps a second call from touching a destroyed web view.
        if (rootView != null) {
            rootView.removeAllViews();
            webView.destroy();
            rootView = null;
        }
    }
}
