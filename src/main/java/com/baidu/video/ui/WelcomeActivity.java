package com.baidu.video.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import unnamed.SplashCacheFactory;
import unnamed.LayoutIds;
import unnamed.SplashCacheApi;
import unnamed.StartupHelper;
import unnamed.ViewIds;
import unnamed.WelcomeHandler;

/**
 * The launcher: the welcome screen shows the start-up picture fetched last time (else the welcome
 * art) while the start-up work runs, fetches the next picture, and opens the main screen when the
 * start-up work signals it (message 1).
 */
public class WelcomeActivity extends Activity {
	private final Handler handler = new WelcomeHandler(this);
	private SplashCacheApi splashCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.welcome_layout);
		this.splashCache = (SplashCacheApi) SplashCacheFactory.getSplashCache(this);
		Bitmap splash = this.splashCache.getSplashBitmap();
		if (splash != null) {
			((ImageView) findViewById(ViewIds.welcome_bg)).setImageBitmap(splash);
			findViewById(ViewIds.welcome_top).setVisibility(View.GONE);
		}
		this.splashCache.refresh();
		StartupHelper startup = new StartupHelper(getApplicationContext(), this.handler);
		if (!startup.isReady()) {
			startup.prepareStorage();
			startup.initialize();
		} else {
			// no start-up work after the first start: go on as the work would signal
			this.handler.sendEmptyMessageDelayed(1, 500L);
		}
	}

	public void openMain() {
		startActivity(new Intent(this, VideoActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		this.splashCache.release();
		super.onDestroy();
	}
}
