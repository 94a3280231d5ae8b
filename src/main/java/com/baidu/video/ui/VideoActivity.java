/*
 * The main screen keeps a sliding menu and a MenuFragment, and swaps one content page at a time
 * into the menu's content view. Pages are built on first use and cached in pages by a string key.
 * showPage swaps them in, and currentPage records which one shows. The navigation methods either
 * pick a page or start another activity; their boolean tells whether a page became the shown
 * selection. Back hides the menu, then returns home, then offers the exit dialog. The dialog path
 * sets exitFlag and backgroundFlag through the static setters, and onDestroy reads them to decide
 * whether to end the process.
 */
package com.baidu.video.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import com.baidu.video.browser.BrowserHomeActivity;

import com.baidu.video.ui.widget.PopupDialog;

import unnamed.BasePageFragment;
import unnamed.ChannelVideoListFragment;
import unnamed.CollectFragment;
import unnamed.ExitDialogCallback;
import unnamed.HistoryFragment;
import unnamed.HostActivity;
import unnamed.LayoutIds;
import unnamed.LocalFragment;
import unnamed.MenuFragment;
import unnamed.NavigationItem;
import unnamed.RankingFragment;
import unnamed.RecommendFragment;
import unnamed.SettingsProvider;
import unnamed.SettingsStore;
import unnamed.StringIds;
import unnamed.ShortVideoFragment;
import unnamed.VideoActivityHandler;
import unnamed.ViewIds;

import java.util.HashMap;
import java.util.List;

/**
 * The main screen: the navigation menu beside one content page (home, a channel list, ranking,
 * short videos, history, favourites ...). The menu rows and the pages' buttons navigate through
 * the methods here.
 */
public class VideoActivity extends HostActivity {
	private static final String TAG = VideoActivity.class.getSimpleName();
	private SlidingMenu slidingMenu;
	private MenuFragment menuFragment;
	private SettingsStore settings;
	/**
	 * Key to page, kept for the activity's life so a page's state survives switching away and
	 * back.
	 */
	private final HashMap pages = new HashMap();
	/**
	 * Compared by identity in showPage and checked for type by back and key handling.
	 */
	private Fragment currentPage;
	private boolean exitFlag = false;
	private boolean backgroundFlag = false;
	/**
	 * Receives -111 and -112 from onKeyDown to open or close the menu.
	 */
	private final Handler handler = new VideoActivityHandler(this);

	public static String getLogTag() {
		return TAG;
	}

	public static void setExitFlag(VideoActivity activity, boolean flag) {
		activity.exitFlag = flag;
	}

	public static void setBackgroundFlag(VideoActivity activity, boolean flag) {
		activity.backgroundFlag = flag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.slidmenu_main);
		this.slidingMenu = (SlidingMenu) findViewById(ViewIds.slidingmenumain);
		this.settings = SettingsProvider.getInstance(this);
		this.menuFragment = new MenuFragment();
		// Added without a container, under the tag "menu".
		getSupportFragmentManager().beginTransaction().add(this.menuFragment, "menu").commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the exit dialog's quit ends the process, unless downloads go on or an update waits
		if (this.exitFlag && !this.backgroundFlag) {
			Process.killProcess(Process.myPid());
		}
	}

	public SlidingMenu getSlidingMenu() {
		return this.slidingMenu;
	}

	public void toggleMenu() {
		this.slidingMenu.toggle();
	}

	/** Shows the page kept under key, or the one given the first time. */
	private void showPage(String key, Fragment page) {
		// Example: the first openChannel(8194, "news") stores its new page under "8194news"; a
		// later call with the same arguments finds that stored page and ignores the new one.
		Fragment kept = (Fragment) this.pages.get(key);
		if (kept == null) {
			this.pages.put(key, page);
			kept = page;
		}
		// Reopening the page already shown skips the replace, so the tap only hides the menu.
		if (kept != this.currentPage) {
			getSupportFragmentManager().beginTransaction()
					.replace(this.slidingMenu.getContent().getId(), kept).commit();
			this.currentPage = kept;
		}
		// The menu closes whether or not the page changed.
		this.slidingMenu.hide();
	}

	/** Home (8193), video channels (8194) and short-video channels (8195). */
	public boolean openChannel(int category, String name) {
		Fragment page;
		if (category == 8193) {
			page = new RecommendFragment();
		} else if (category == 8194) {
			page = new ChannelVideoListFragment();
		} else if (category == 8195) {
			page = new ShortVideoFragment();
			((ShortVideoFragment) page).setTopic(name, "");
		} else {
			// Any other category leaves the screen untouched and reports no selection.
			return false;
		}
		((BasePageFragment) page).setChannelKey(name);
		// The key joins category and name, so each channel name gets its own cached page.
		showPage(category + name, page);
		return true;
	}

	/**
	 * The common and more groups: ranking, history and favourites are pages here; local videos,
	 * the browser and more apps are screens of their own (false: not kept as the selection).
	 */
	public boolean openCommon(int category, String name) {
		BasePageFragment page = null;
		if ("ranking".equals(name)) {
			page = new RankingFragment();
		} else if ("history".equals(name)) {
			page = new HistoryFragment();
		} else if ("collect".equals(name)) {
			page = new CollectFragment();
		} else if ("local".equals(name)) {
			// Local videos open on the local-files tab, not the downloading tab that is
			// LocalActivity's default.
			startActivity(new Intent(this, LocalActivity.class).putExtra(LocalActivity.EXTRA_TAB, LocalFragment.TAB_LOCAL_FILES));
			return false;
		} else if ("browser".equals(name)) {
			startActivity(new Intent(this, BrowserHomeActivity.class));
			return false;
		} else {
			// Unknown names do nothing.
			return false;
		}
		// Only the three page rows get here; the key is the bare name, with no category.
		page.setChannelKey(name);
		showPage(name, page);
		return true;
	}

	public boolean openMore(int category, String name) {
		startActivity(new Intent(this, ThirdAppsActivity.class));
		// Always another screen, so always false.
		return false;
	}

	public void showHistory() {
		openCommon(4096, "history");
		// Highlights the history row after opening, so the menu matches the page even when not
		// opened from the menu.
		this.menuFragment.highlightItemByName(4096, "history");
	}

	/** The channel named name, found among the menu's channels, opened and, if asked, selected. */
	public void switchChannel(String name, String tag, boolean select) {
		// Looks only in the 8192 group, comparing names exactly; with no match nothing opens or is
		// highlighted.
		List items = this.settings.getItems(8192);
		for (int i = 0; i < items.size(); i++) {
			NavigationItem item = (NavigationItem) items.get(i);
			if (item.getName().equals(name)) {
				openChannel(item.getCategory(), name);
				if (select) {
					this.menuFragment.highlightItemByName(item.getCategory(), name);
				}
				return;
			}
		}
	}

	public void showVideoChannel(String title, boolean select) {
		// The title is turned into the menu key first; showShortVideoChannel below does the same.
		switchChannel(this.settings.getKeyByTitle(title), null, select);
	}

	public void showShortVideoChannel(String title, boolean select) {
		switchChannel(this.settings.getKeyByTitle(title), null, select);
	}

	public void selectChannel(String title) {
		this.menuFragment.highlightItemByTitle(8192, title);
	}

	public void selectChannel(int category, String name) {
		this.menuFragment.highlightItemByName(category, name);
	}

	public void showVideoDetail(String videoId, int videoType) {
		Intent intent = new Intent(this, VideoDetailActivity.class);
		intent.putExtra("videoid", videoId);
		intent.putExtra("videoType", videoType);
		startActivity(intent);
	}

	public void openUrl(String title, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setClass(this, BrowserHomeActivity.class);
		intent.putExtra("title", title);
		startActivity(intent);
	}

	public void openSearch(String keyword) {
		Intent intent = new Intent(this, SearchActivity.class);
		intent.putExtra("keyword", keyword);
		startActivity(intent);
	}

	/** The user's own page: the watch history. */
	public void showUserCenter() {
		showHistory();
	}

	public void goHome() {
		List items = this.settings.getItems(8192);
		// Home is the first item of the channel group; an empty group throws
		// IndexOutOfBoundsException.
		NavigationItem home = (NavigationItem) items.get(0);
		openChannel(home.getCategory(), home.getName());
		this.menuFragment.highlightItemByName(home.getCategory(), home.getName());
	}

	public void goBack() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Open menu: back only closes it.
		if (this.slidingMenu.isMenuShowing()) {
			this.slidingMenu.hide();
		} else if (!(this.currentPage instanceof RecommendFragment)) {
			// From any page other than home, back returns to home instead of leaving.
			goHome();
		} else {
			// On home, back asks before leaving; ExitDialogCallback handles the answer.
			new PopupDialog(this, new ExitDialogCallback(this)).setTitle(getText(StringIds.exit_dialog_title))
					.setMessage(getText(StringIds.exit_dialog_message)).setCheckBoxText("退出后在后台继续下载")
					.setPositiveText(getText(StringIds.ok)).setNegativeText(getText(StringIds.cancel)).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// the menu key opens or closes the side menu through the handler (-111 show, -112 hide)
			this.handler.sendEmptyMessage(this.slidingMenu.isMenuShowing() ? -112 : -111);
			return true;
		}
		// The home page sees keys before default handling and can take them.
		if (this.currentPage instanceof RecommendFragment
				&& ((RecommendFragment) this.currentPage).handleKeyDown(keyCode)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
