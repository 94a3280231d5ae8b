/*
 * Runs one sniff of a web page for its video address and sends the answer back to the caller.
 * onCreate reads the page address and the reply Messenger from the intent, sets up a
 * JavaScript-enabled web view with the bridge and clients, registers the stop receiver and posts
 * message 0 to its handler. startLocalSniffer loads the page and schedules the timeout. execJS
 * queues the script runs. All exits pass through terminateLocalSniffer, whose terminated flag lets
 * only the first caller reply. That caller can be back, onDestroy or the helpers. getDefaultSiteJs
 * caches the asset script in siteJs.
 */
package com.baidu.video.sniffer;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.webkit.WebView;

import java.io.InputStream;

import unnamed.AppConfig;
import unnamed.LayoutIds;
import unnamed.LocalSnifferPageCallback;
import unnamed.SnifferCallbackAdapter;
import unnamed.SnifferChromeClient;
import unnamed.SnifferHandler;
import unnamed.SnifferJsBridge;
import unnamed.SnifferStopReceiver;
import unnamed.SnifferWebViewClient;
import unnamed.ViewIds;

/**
 * Opens the refer page in a hidden web view, injects the site script when the page finishes (and
 * again every 2 s) and sends the video address the script reports back through the Messenger in
 * LocalSnifferMessenger. Gives up after a timeout or on the stop broadcast.
 */
public class LocalSnifferActivity extends Activity
{
    /** Name under which the script reaches SnifferJsBridge. */
    public static final String JS_BRIDGE = "bdsniffer";
    /**
     * 30 000 ms: message 2 is posted this long after the page load starts.
     */
    static final long TIMEOUT = 30000L;

    public Handler mHandler;
    public WebView mWebView;
    public boolean mBJsRunning;
    public LocalSnifferPageCallback mCallback;

    /**
     * Page address from the extra "LocalSnifferRefer"; it is loaded, then returned in the reply so
     * the caller can match it to its request.
     */
    private String refer;
    private Messenger messenger;
    private SnifferStopReceiver stopReceiver;
    private String siteJs;
    /**
     * Set by the first terminateLocalSniffer call; every later call returns at once.
     */
    private boolean terminated;

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_sniffer);
        refer = getIntent().getStringExtra("LocalSnifferRefer");
        messenger = (Messenger)getIntent().getParcelableExtra("LocalSnifferMessenger");
        mHandler = new SnifferHandler(this);
        mCallback = new SnifferCallbackAdapter(this);
        mWebView = (WebView)findViewById(ViewIds.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new SnifferWebViewClient(this));
        mWebView.setWebChromeClient(new SnifferChromeClient(this));
        mWebView.addJavascriptInterface(new SnifferJsBridge(this), JS_BRIDGE);
        stopReceiver = new SnifferStopReceiver(this);
        // Not exported, so only broadcasts from this app reach the stop receiver; onDestroy
        // unregisters it.
        registerReceiver(stopReceiver, new IntentFilter(AppConfig.ACTION_STOP_LOCAL_SNIFFER), Context.RECEIVER_NOT_EXPORTED);
        // Queued last, after the web view and receiver are set up; the handler gets it only after
        // onCreate returns.
        mHandler.sendEmptyMessage(0);
    }

    public void startLocalSniffer()
    {
        mWebView.loadUrl(refer);
        // The timeout message; terminateLocalSniffer removes it if a result comes first.
        mHandler.sendEmptyMessageDelayed(2, TIMEOUT);
    }

    public void execJS(String url, long delayMs)
    {
        // The URL rides as the message's obj; a delay of 0 still runs on a later loop pass, not
        // inside this call.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(1, url), delayMs);
    }

    /**
     * Replies once with the result (null: nothing found) and closes the screen.
     */
    public void terminateLocalSniffer(String result)
    {
        if (terminated)
            return;
        terminated = true;
        // Drops pending script runs and the timeout so neither fires after the reply is sent.
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        // Without a Messenger extra, no reply is sent, but the screen still closes.
        if (messenger != null)
        {
            Message message = Message.obtain();
            Bundle data = new Bundle();
            data.putParcelable("LocalSnifferResult", new LocalSnifferData(refer, result));
            message.setData(data);
            try
            {
                // A failed send is ignored; closing goes ahead regardless.
                messenger.send(message);
            }
            catch (RemoteException e)
            {
            }
        }
        mHandler.sendEmptyMessage(4);
    }

    /**
     * The site script from assets/sniffer.js, with $currentUrl$ standing for the page address.
     */
    public String getDefaultSiteJs()
    {
        // Read once and kept; a failed read returns null and leaves siteJs null, so the next call
        // tries the asset again.
        if (siteJs == null)
        {
            try
            {
                InputStream in = getAssets().open("sniffer.js");
                byte[] buffer = new byte[in.available()];
                in.read(buffer);
                in.close();
                siteJs = new String(buffer, "UTF-8");
            }
            catch (Exception e)
            {
                return null;
            }
        }
        return siteJs;
    }

    public void onBackPressed()
    {
        // Leaving by back counts as nothing found.
        terminateLocalSniffer(null);
    }

    protected void onDestroy()
    {
        // Replies with null only if no result was sent yet, before the receiver and web view go
        // away.
        terminateLocalSniffer(null);
        unregisterReceiver(stopReceiver);
        // Clears every queued message so no delayed script run or timeout reaches the destroyed
        // web view.
        mHandler.removeCallbacksAndMessages(null);
        mWebView.destroy();
        super.onDestroy();
    }
}
