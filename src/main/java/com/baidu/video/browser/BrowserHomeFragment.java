/*
 * onCreateView inflates the page, wires the web view's clients, the bottom and top buttons and the
 * title listener, then loads the address chosen by readInitialUrl. Helper classes get the fragment
 * and act on it through the static getters and setters, which expose views, the handler, the
 * progress dialog and load flags such as webViewState, firstPageLoaded, fromExternal and
 * finishFlag. loadUrl and onFirstPageLoaded both pass through sniff, which skips non-http,
 * start-page and search addresses. Otherwise sniff posts message 5 to the handler and starts a
 * sniff with HomeSmallSiteCallback. onDestroyView drops pending messages, dismisses the dialog and
 * destroys the web view.
 */
package com.baidu.video.browser;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.AppConfig;
import unnamed.BookmarkItem;
import unnamed.HomeBookmarkClickListener;
import unnamed.HomeFragmentHandler;
import unnamed.HomeGoButtonListener;
import unnamed.HomeNavClickListener;
import unnamed.HomeSmallSiteCallback;
import unnamed.HomeTouchFocusListener;
import unnamed.HomeVideoClickListener;
import unnamed.HomeWebChromeClient;
import unnamed.HomeWebViewClient;
import unnamed.LayoutIds;
import unnamed.SmallSiteService;
import unnamed.SmallSiteSnifferService;
import unnamed.StringIds;
import unnamed.UrlLoadListener;
import unnamed.UrlUtils;
import unnamed.ViewIds;

/**
 * The in-app browser page: a web view with its title bar and bottom tools. Every navigation goes
 * through loadUrl, which also asks the small-site sniffer for the page's videos.
 */
public class BrowserHomeFragment extends Fragment
{
    /**
     * Held in webViewState, which starts IDLE; this class only stores it for its helpers.
     */
    public enum WebViewState
    {
        IDLE, PAGESTARTED, ERRORRECEIVED
    }

    /** Start page without a search key, on the configured server (AppConfig.getServerAddress). */
    static final String HOME_PATH = "/adapp_static/yingyin_adnative/index.html";
    /** Search page for a key; its result links are the site pages. */
    static final String SEARCH_PATH = "/s?wd=";

    private View contentView;
    private WebView webView;
    private UrlLoadListener urlLoadListener;
    private View loadingView;
    private View errorView;
    private ProgressBar progressBar;
    private TextView titleView;
    private View addBookmarkButton;
    private View refreshButton;
    private View backButton;
    private View forwardButton;
    private Handler handler;
    private Dialog progressDialog;
    private WebViewState webViewState = WebViewState.IDLE;
    /**
     * Read and written by helpers through isFirstPageLoaded and setFirstPageLoaded.
     */
    private boolean firstPageLoaded;
    /**
     * fromExternal and finishFlag are both set only when the intent carries data, and each is
     * cleared on its own, by resetFromExternal and clearFinishFlag.
     */
    private boolean fromExternal;
    private boolean finishFlag;
    /**
     * The address the page opened with, kept for getInitialUrl.
     */
    private String initialUrl;
    private SmallSiteService smallSiteService;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        contentView = inflater.inflate(LayoutIds.browser_home_fragment, container, false);
        webView = (WebView)contentView.findViewById(ViewIds.browser_home_fragment_webview);
        loadingView = contentView.findViewById(ViewIds.browser_home_fragment_loadview);
        errorView = contentView.findViewById(ViewIds.browser_home_fragment_connection_error);
        progressBar = (ProgressBar)contentView.findViewById(ViewIds.browser_home_fragment_mini_progressbar);
        titleView = (TextView)contentView.findViewById(ViewIds.browser_home_fragment_url_textview);
        backButton = contentView.findViewById(ViewIds.default_browser_home_image_back);
        forwardButton = contentView.findViewById(ViewIds.default_browser_home_image_forward);
        refreshButton = contentView.findViewById(ViewIds.default_browser_home_image_refresh);
        addBookmarkButton = contentView.findViewById(ViewIds.default_browser_home_image_addpark);
        handler = new HomeFragmentHandler(this);
        // JavaScript is on for every page this view loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HomeWebViewClient(this));
        webView.setWebChromeClient(new HomeWebChromeClient(this));
        webView.setOnTouchListener(new HomeTouchFocusListener(this));
        HomeNavClickListener navListener = new HomeNavClickListener(this);
        backButton.setOnClickListener(navListener);
        forwardButton.setOnClickListener(navListener);
        refreshButton.setOnClickListener(navListener);
        addBookmarkButton.setOnClickListener(navListener);
        contentView.findViewById(ViewIds.default_browser_home_image_home).setOnClickListener(navListener);
        contentView.findViewById(ViewIds.browser_home_fragment_top_markhistory).setOnClickListener(new HomeBookmarkClickListener(this));
        contentView.findViewById(ViewIds.browser_home_fragment_top_video).setOnClickListener(new HomeVideoClickListener(this));
        titleView.setOnClickListener(new HomeGoButtonListener(this));
        // Built once and reused for every sniff, until onDestroyView.
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(StringIds.bdhd_sniffering));
        progressDialog = dialog;
        smallSiteService = new SmallSiteSnifferService();
        smallSiteService.attach(getActivity().getApplicationContext());
        initialUrl = readInitialUrl(getActivity().getIntent());
        // Loaded directly rather than through loadUrl, so no sniff starts yet; onFirstPageLoaded
        // sniffs it once it shows.
        webView.loadUrl(initialUrl);
        return contentView;
    }

    /**
     * An address opened from outside (the intent's data), else the search page for "searchKey"
     * (an address as key is opened itself), else the start page.
     */
    private String readInitialUrl(Intent intent)
    {
        if (intent.getData() != null)
        {
            fromExternal = true;
            finishFlag = true;
            return intent.getData().toString();
        }
        String key = intent.getStringExtra("searchKey");
        // A null, empty or all-space key opens the start page.
        if (key == null || key.trim().length() == 0)
            return getHomeUrl();
        if (key.startsWith("http://") || key.startsWith("https://"))
            return key;
        // As the search page's web tab asks: the key, a space, then the yingyin word.
        return AppConfig.getServerAddress() + SEARCH_PATH + UrlUtils.encode(key.trim() + " " + getString(StringIds.yingyin));
    }

    /**
     * The start page, the one address the browser opens and compares as its start.
     */
    public static String getHomeUrl()
    {
        // sniff compares against this string with equals, so the same page with a query or a
        // trailing slash added counts as a site page.
        return AppConfig.getServerAddress() + HOME_PATH;
    }

    public void onDestroyView()
    {
        // Pending messages are removed first, so none of them reaches views that are being torn
        // down.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        webView.destroy();
        super.onDestroyView();
    }

    public void loadUrl(String url)
    {
        // The sniff starts right away, without waiting for the page to load.
        webView.loadUrl(url);
        sniff(url);
    }

    /**
     * The first page (the one the screen opened with) is sniffed once it shows.
     */
    public void onFirstPageLoaded(String url)
    {
        sniff(url);
    }

    /**
     * Site pages (not the start or search page) are sniffed for videos behind the progress dialog.
     */
    private void sniff(String url)
    {
        String host = AppConfig.getServerAddress();
        // The search check is a prefix test on the server address plus SEARCH_PATH: server +
        // "/s?wd=cat" is skipped, while other paths on the same server are sniffed.
        if (url == null || !url.startsWith("http") || url.equals(getHomeUrl()) || url.startsWith(host + SEARCH_PATH))
            return;
        // The message is posted before the sniff request is made.
        handler.sendEmptyMessage(5);
        smallSiteService.sniff(url, new HomeSmallSiteCallback(this));
    }

    public void setUrlLoadListener(UrlLoadListener listener)
    {
        urlLoadListener = listener;
    }

    public Activity getHostActivity()
    {
        return getActivity();
    }

    public boolean isAttached()
    {
        // Lets helpers check both conditions before they use getActivity.
        return getActivity() != null && isAdded();
    }

    public String getStringRes(int id)
    {
        return getString(id);
    }

    public void launchActivity(Intent intent)
    {
        getActivity().startActivity(intent);
    }

    public View getContentView()
    {
        return contentView;
    }

    public static void logTag()
    {
    }

    public static WebView getWebView(BrowserHomeFragment f)
    {
        return f.webView;
    }

    public static UrlLoadListener getUrlLoadListener(BrowserHomeFragment f)
    {
        return f.urlLoadListener;
    }

    public static View getLoadingView(BrowserHomeFragment f)
    {
        return f.loadingView;
    }

    public static View getErrorView(BrowserHomeFragment f)
    {
        return f.errorView;
    }

    public static ProgressBar getProgressBar(BrowserHomeFragment f)
    {
        return f.progressBar;
    }

    public static TextView getTitleView(BrowserHomeFragment f)
    {
        return f.titleView;
    }

    public static View getAddBookmarkButton(BrowserHomeFragment f)
    {
        return f.addBookmarkButton;
    }

    public static View getRefreshButton(BrowserHomeFragment f)
    {
        return f.refreshButton;
    }

    public static View getBackButton(BrowserHomeFragment f)
    {
        return f.backButton;
    }

    public static View getForwardButton(BrowserHomeFragment f)
    {
        return f.forwardButton;
    }

    public static Handler getHandler(BrowserHomeFragment f)
    {
        return f.handler;
    }

    public static Dialog getProgressDialog(BrowserHomeFragment f)
    {
        return f.progressDialog;
    }

    /**
     * The page showing now, or null before any.
     */
    public static BookmarkItem getCurrentBookmark(BrowserHomeFragment f)
    {
        // The web view returns null before its first navigation.
        String url = f.webView.getUrl();
        if (url == null)
            return null;
        String title = f.webView.getTitle();
        BookmarkItem item = new BookmarkItem();
        // A null or empty page title falls back to the address, so every item has a title.
        item.title = title == null || title.length() == 0 ? url : title;
        item.url = url;
        return item;
    }

    public static WebViewState getWebViewState(BrowserHomeFragment f)
    {
        return f.webViewState;
    }

    public static void setWebViewState(BrowserHomeFragment f, WebViewState state)
    {
        f.webViewState = state;
    }

    public static boolean isFirstPageLoaded(BrowserHomeFragment f)
    {
        return f.firstPageLoaded;
    }

    public static void setFirstPageLoaded(BrowserHomeFragment f, boolean loaded)
    {
        f.firstPageLoaded = loaded;
    }

    public static String getInitialUrl(BrowserHomeFragment f)
    {
        return f.initialUrl;
    }

    public static boolean isFromExternal(BrowserHomeFragment f)
    {
        return f.fromExternal;
    }

    public static void resetFromExternal(BrowserHomeFragment f)
    {
        f.fromExternal = false;
    }

    public static boolean shouldFinish(BrowserHomeFragment f)
    {
        return f.finishFlag;
    }

    public static void clearFinishFlag(BrowserHomeFragment f)
    {
        f.finishFlag = false;
    }
}
