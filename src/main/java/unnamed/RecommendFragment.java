/*
 * Shows one recommend channel page: a pull-to-refresh list with a banner as its header and one
 * section for each channel key the server returns. Loads go through RecommendLoader, whose
 * callback posts the result to uiHandler. RecommendHandler then calls onLoadCompleted on the main
 * thread, which rebuilds the sections and the banner from the shared VideoDataStore. On small
 * screens a helper overlay stays up until it is touched or a d-pad key is pressed, and its
 * dismissal is stored in the prefs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.net.HttpCallBack;
import com.baidu.video.model.NetRequsetCommand;
import com.baidu.video.model.VideoInfo;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.ChannelTitleBar;
import com.baidu.video.ui.widget.ErrorView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecommendFragment extends BasePageFragment
{
  static final String TAG = RecommendFragment.class.getSimpleName();
  VideoActivity activity;
  /**
   * Section keys in display order; each successful load refills this list from the request, and
   * updateListAdapters reads it.
   */
  ArrayList channelKeys = new ArrayList();
  SettingsStore dataManager;
  ErrorView errorView;
  RecommendLoader videoLoader;
  /**
   * Receives both the loader's results (codes 1 and 2) and the fragment's own negative-coded
   * messages; see RecommendHandler.
   */
  Handler uiHandler = new RecommendHandler(this);
  AppPrefs configManager;
  /**
   * Holds the request URL and command along with the parsed keys and per-key video lists for the
   * page.
   */
  VideoDataStore request;
  /**
   * Banner videos, indexed the same way as the banner's slides; empty until a successful load
   * supplies "index_flash" data.
   */
  List videoInfos = new ArrayList();
  PullToRefreshListView pullListView;
  private MergeAdapter adapter;
  private ListView listView;
  private BannerView headerView;
  private View footerView;
  /**
   * Non-null only while the helper overlay is attached to rootView.
   */
  private View helperView;
  private ChannelTitleBar titleBar;
  private View.OnClickListener titleBarClickListener = new RecommendTitleBarClickListener(this);
  private View.OnClickListener errorClickListener = new RecommendErrorRetryClickListener(this);
  private AdapterView.OnItemClickListener itemClickListener = new RecommendBannerClickListener(this);
  private HeaderItemListener headerListener = new HotVideoItemClickListener(this);
  private View.OnClickListener hotTagClickListener = new HotVideoTagClickListener(this);
  private PullRefreshCallback pullRefreshCallback = new PullRefreshListener(this);

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view;
    // With no container there is nothing to attach to, so no view is returned.
    if (container == null)
    {
      view = null;
    }
    else
    {
      // The view tree, the loader and the request store are built only once; when the view is
      // recreated, the existing rootView is reused and nothing here runs again.
      if (this.rootView == null)
      {
        this.activity = ((VideoActivity)this.hostActivity);
        this.context = this.activity.getBaseContext();
        this.request = new VideoDataStore();
        this.dataManager = SettingsProvider.getInstance(this.context);

        this.configManager = AppPrefsProvider.getInstance(this.context);
        this.videoLoader = new RecommendLoader(this.context, this.uiHandler);

        // channelKey is read here to fix the request URL, so it must already be set when the view
        // is first created.
        this.request.setRequestUrl(this.dataManager.getRequestUrl(8193, this.channelKey));

        this.rootView = ((ViewGroup)this.hostActivity.getLayoutInflater().inflate(LayoutIds.recommend_frame, null));

        this.titleBar = ((ChannelTitleBar)this.rootView.findViewById(ViewIds.titlebar));
        this.pullListView = ((PullToRefreshListView)this.rootView.findViewById(ViewIds.list_vew));
        this.errorView = ((ErrorView)this.rootView.findViewById(ViewIds.tips_no_connection));

        // The overlay is added only on non-large screens and only while the prefs still mark the
        // helper as pending.
        if (!ScreenUtils.isLargeScreen())
        {
          boolean isFirst = this.videoLoader.isReady();
          if (isFirst)
          {
            this.helperView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(LayoutIds.main_page_helper, null);
            // MATCH_PARENT both ways, so the overlay covers the whole page and gets
            // the first touch.
            RelativeLayout.LayoutParams helperParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.rootView.addView(this.helperView, helperParams);
            this.helperView.setOnTouchListener(new HelperTouchListener(this));
          }
        }

        this.pullListView.setDisableScrollingWhileRefreshing(true);
        this.listView = this.pullListView.getRefreshableView();

        // Height, in pixels, of an empty 10 dp spacer footer below the last section.
        int paddingBottom = StringUtils.dipToPx(this.context, 10.0F);
        this.headerView = new BannerView(this.context);
        this.footerView = new View(this.context);
        AbsListView.LayoutParams paddingParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, paddingBottom);
        this.footerView.setLayoutParams(paddingParams);
        // The header and footer are added here, before updateListAdapters first calls setAdapter.
        this.listView.addHeaderView(this.headerView);
        this.listView.addFooterView(this.footerView);

        this.titleBar.setOnClickListener(this.titleBarClickListener);
        this.titleBar.showButtons(ChannelTitleBar.TAG_MENU_ICON, ChannelTitleBar.TAG_MENU_TEXT, ChannelTitleBar.TAG_HISTORY,
            ChannelTitleBar.TAG_SEARCH);
        this.errorView.setOnClickListener(this.errorClickListener);
        this.headerView.setOnItemClickListener(this.itemClickListener);
        this.pullListView.setOnRefreshListener(this.pullRefreshCallback);
      }

      view = super.onCreateView(inflater, container, savedInstanceState);
    }
    return view;
  }

  @Override
  public final void onViewCreated(Bundle savedInstanceState)
  {
    super.onViewCreated(savedInstanceState);
    String tag = TAG;

    this.titleBar.setTag(this.channelKey);

    // Loads only when the store has no data yet, so a recreated view keeps the sections it already
    // has without a new request.
    if (!this.request.hasData())
    {
      setLoading(true);
      reloadData();
    }
  }

  @Override
  public final void onResume()
  {
    super.onResume();

    // Paired with onPause: here the banner pager becomes the sliding menu's touch interceptor, and
    // onPause hands that role back to the title bar.
    this.headerView.startAutoScroll();
    this.activity.getSlidingMenu().setAboveTouchInterceptor(this.headerView.getBannerViewPager());
    // Goes through RecommendHandler, which calls onFragmentShown only when the fragment is active
    // and has a listener.
    this.uiHandler.sendEmptyMessage(-10000);
  }

  @Override
  public final void onPause()
  {
    super.onPause();
    this.activity.getSlidingMenu().setAboveTouchInterceptor(this.titleBar);
    this.headerView.stopAutoScroll();
  }

  @Override
  public final void onStop()
  {
    super.onStop();

    // Ends any refresh in progress on the list, so its indicator is reset when the page stops.
    this.pullListView.onRefreshComplete();
  }

  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
  }

  @Override
  public final void onAttach(Activity activity)
  {
    super.onAttach(activity);
  }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();
  }

  /**
   * reloadData and refreshData differ only in LOAD versus REFRESH; both hide the error view and
   * replace any running request.
   */
  final void reloadData()
  {
    // The label reads the time that onLoadCompleted stores under the same 8192 and channel-key
    // pair.
    this.pullListView.setLastUpdatedLabel(this.configManager.getLastUpdatedLabel(8192, this.channelKey));
    this.errorView.setVisibility(View.GONE);

    this.request.setCommand(NetRequsetCommand.LOAD);
    this.videoLoader.startRequest(this.request);
  }

  void refreshData()
  {
    this.pullListView.setLastUpdatedLabel(this.configManager.getLastUpdatedLabel(8192, this.channelKey));
    this.errorView.setVisibility(View.GONE);

    this.request.setCommand(NetRequsetCommand.REFRESH);
    this.videoLoader.startRequest(this.request);
  }

  /**
   * Runs on the main thread through RecommendHandler after each load or refresh. On success it
   * replaces the section keys, rebuilds the sections and the banner, and stamps the update time.
   * On failure it shows the full error view only for a network error while the banner is empty;
   * every other failure shows a toast. For example, a network error on the first load shows the
   * error view, but the same error on a later refresh, after banner videos have arrived, shows the
   * toast.
   */
  void onLoadCompleted(boolean loadSuccess, HttpCallBack.EXCEPTION_TYPE type)
  {
    String tag = TAG; new StringBuilder("onLoadCompleted..success=").append(loadSuccess);
    setLoading(false);
    // Runs before either branch, so the pull indicator ends whether the load succeeded or failed.
    this.pullListView.onRefreshComplete();
    if (loadSuccess)
    {
      if (this.request != null)
      {
        // clear followed by addAll keeps the same list object with the new keys;
        // updateListAdapters must run after this step so the sections follow them.
        this.channelKeys.clear();
        this.channelKeys.addAll(this.request.getKeys());

        updateListAdapters();
        updateBanner();
      }

      this.configManager.setLastUpdatedTime(8192, this.channelKey, System.currentTimeMillis());
    }
    else
    {
      switch (type)
      {
      case NET_EXCEPTION:
        // without any banner data the full error view is shown instead of a toast
        if (this.videoInfos.size() == 0)
        {
          this.errorView.show();
          return;
        }
        break;
      default:
        break;
      }
      Toast.makeText(this.context, getString(StringIds.server_error), Toast.LENGTH_SHORT).show();
    }
  }

  final void updateBanner()
  {
    // Replaces videoInfos with the store's "index_flash" list; banner clicks index this list by
    // position, so the models built below must keep its order one to one.
    String tag = TAG; this.videoInfos = this.request.getVideos("index_flash");
    ArrayList bannerModels = new ArrayList();

    for (int i = 0; i < this.videoInfos.size(); i++)
    {
      VideoInfo videoInfo = (VideoInfo)this.videoInfos.get(i);
      BannerModel model = new BannerModel(videoInfo.getTitle(), videoInfo.getImageUrl());
      bannerModels.add(model);
    }

    this.headerView.setBannerModels(bannerModels);
  }

  /**
   * Builds a new MergeAdapter on every call and sets it on the list, dropping the previous
   * one.
   */
  final void updateListAdapters()
  {
    if (adapter != null)
    {
      adapter = null;
    }

    Context context = this.context;
    this.adapter = new MergeAdapter();

    Iterator iter = this.channelKeys.iterator();
    while (iter.hasNext())
    {
      String recommendKey = (String)iter.next();
      ArrayList videoData = this.request.getVideos(recommendKey);
      HeaderAdapter listAdapter = null;

      int type = this.request.getType(recommendKey);
      // Keys whose type is neither 8194 nor 8195 get no adapter and are left out; section order
      // follows channelKeys.
      switch (type)
      {
      case 8194:
        listAdapter = new VideoListAdapter(this.context, this.dataManager.getTitleByKey(recommendKey), videoData);
        break;

      case 8195:
        listAdapter = new ShortVideoListAdapter(this.context, this.dataManager.getTitleByKey(recommendKey), videoData);
      }

      if (listAdapter != null)
      {
        // All sections share the fragment's two listeners, which tell sections apart by adapter
        // type and by header tag.
        listAdapter.setHeaderClickListener(this.hotTagClickListener);
        listAdapter.setHeaderListener(this.headerListener);
        this.adapter.addAdapter(recommendKey, listAdapter);
      }

    }

    this.listView.setAdapter(this.adapter);
  }

  /**
   * Always returns false, reporting the key as not consumed; the only effect is that a d-pad key
   * dismisses the helper overlay and records it as shown.
   */
  public final boolean handleKeyDown(int keyCode)
  {
    boolean result = false;

    switch (keyCode)
    {
    case KeyEvent.KEYCODE_DPAD_UP:
    case KeyEvent.KEYCODE_DPAD_DOWN:
    case KeyEvent.KEYCODE_DPAD_LEFT:
    case KeyEvent.KEYCODE_DPAD_RIGHT:
    case KeyEvent.KEYCODE_DPAD_CENTER:
      // any d-pad key dismisses the helper overlay
      if (this.helperView != null)
      {
        removeHelperView();
        this.videoLoader.cancelRequest();
      }
      break;
    default:
      break;
    }
    return result;
  }

  final void removeHelperView()
  {
    // A second call finds helperView null and does nothing.
    if (this.helperView == null)
      return;
    this.rootView.removeView(this.helperView);
    this.helperView = null;
  }
}
