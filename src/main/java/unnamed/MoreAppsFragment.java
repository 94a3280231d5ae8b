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

public final class MoreAppsFragment extends BaseFragment2 {
    private PersonalTitleBar personalTitleBar;
    private ThirdaryTitleBar thirdaryTitleBar;
    WebView webView;
    Activity activity;
    ErrorView errorView;
    boolean loadFailed = false;
    boolean pageFinished = false;
    private String homeUrl = "http://video.example/static/img/vsapp/nativeappvideoanroid.html";
    private SettingsStore settings;
    private Handler messageHandler = new MoreAppsHandler(this);
    private View.OnClickListener personalClickListener = new VideoTitleClickListener(this);
    private View.OnClickListener thirdaryClickListener = new ThirdaryBackClickListener(this);
    private View.OnClickListener errorClickListener = new ErrorRetryClickListener(this);

    private DownloadListener downloadListener = new MoreAppsDownloadListener(this);

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        if (container != null) {
            if (rootView == null) {
                activity = hostActivity;
                appContext = hostActivity.getBaseContext();
                rootView = (ViewGroup) hostActivity.getLayoutInflater().inflate(LayoutIds.third_apps_frame, null);

                settings = (SettingsStore) SettingsProvider.get(appContext);
                // a configured address replaces the default page
                String url = settings.getString("more_apps");
                if (!StringUtils.isEmpty(url)) {
                    homeUrl = url;
                }
                personalTitleBar = (PersonalTitleBar) rootView.findViewById(ViewIds.personal_titlebar);
                thirdaryTitleBar = (ThirdaryTitleBar) rootView.findViewById(ViewIds.thirdary_titlebar);
                webView = (WebView) rootView.findViewById(ViewIds.webview);
                errorView = (ErrorView) rootView.findViewById(ViewIds.tips_no_connection);

                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDatabaseEnabled(false);

                webView.setWebViewClient(new MoreAppsWebViewClient(this));
                webView.setDownloadListener(downloadListener);
                if(activity instanceof VideoActivity){
                    personalTitleBar.setVisibility(View.VISIBLE);
                    thirdaryTitleBar.setVisibility(View.GONE);
                } else if(activity instanceof ThirdAppsActivity){
                    personalTitleBar.setVisibility(View.GONE);
                    thirdaryTitleBar.setVisibility(View.VISIBLE);
                }
                personalTitleBar.setTag(titleBarTag);
                personalTitleBar.refresh();

                personalTitleBar.setOnClickListener(personalClickListener);
                thirdaryTitleBar.setOnClickListener(thirdaryClickListener);
                errorView.setOnClickListener(errorClickListener);

            }
            v = super.onFragmentCreateView(inflater, container, savedInstanceState);
        }
        return v;
    }

    final void reload() {
        loadFailed = false;
        pageFinished = false;
        errorView.hideError();
        setLoading(true);
        webView.loadUrl(homeUrl);
    }

    @Override
    public void onFragmentStart(Bundle savedInstanceState) {
        super.onFragmentStart(savedInstanceState);
        if (!pageFinished) {
            reload();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        messageHandler.sendEmptyMessage(-10000);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    public void onFragmentDestroyView() {
        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
    }
}
