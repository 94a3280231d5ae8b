/*
 * Shows one channel's video list with a collapsible banner header, a load-more footer, filter and
 * order bars, and an error view. Loads are asynchronous: the loader is given the fragment's
 * handler, whose messages call back onLoadBannerCompleted, onFilterListLoaded, onRefreshCompleted
 * or onLoadMoreCompleted. The recommend load fills cachedVideos and the banner first. A pending
 * refresh then queries the channel list. Cached videos go at the top only with the default order
 * and no filter, and duplicates are dropped. Listener objects hold the fragment and use its
 * package-private fields directly, so those fields are shared state.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.baidu.video.ui.widget.FilterView;
import com.baidu.video.ui.widget.OrderView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChannelVideoListFragment extends BasePageFragment {
  static final String TAG = ChannelVideoListFragment.class.getSimpleName();
  /**
   * Milliseconds before the first onInit after the activity is created; the refresh listener uses
   * the same 300 ms literal.
   */
  private static final int INIT_DELAY = 300;
  /**
   * Host activity cast to VideoActivity in onCreateView; listeners call its navigation methods.
   */
  VideoActivity activity;

  /**
   * ChannelTitleBar
   */
  private ChannelTitleBar titleBar;
  /**
   * Wrapper around listView; hidden when a refresh returns no rows and shown again once rows
   * arrive.
   */
  PullToRefreshListView pullToRefreshList;

  /**
   * 视频列表
   */
  ListView listView;

  VideoListAdapter videoAdapter;
  ErrorView errorView;

  /**
   * Footer of listView; its TAG_RELOAD tag lets ErrorViewClickListener treat a tap as a load-more
   * retry.
   */
  LoadMoreView loadMoreView;
  SettingsStore storage;
  AppPrefs prefs;
  /**
   * Read from storage in onActivityCreated; it selects both the cached video group and which flash
   * entries belong in this channel's banner.
   */
  private String channelTag = "";
  /**
   * 视频列表数据加载器
   */
  VideosLoader videoLoader;
  /**
   * Set by onInit when it starts the recommend load, so that onLoadBannerCompleted follows with
   * reloadVideos; cleared there whatever the outcome.
   */
  boolean pendingRefresh = false;
  /**
   * banner广告视频列表展示
   */
  private BannerView bannerView;
  /**
   * True between showBanner and hideBanner; onResume and setFilterVisible use it to give touch
   * interception back to the banner pager.
   */
  private boolean bannerShown = false;
  /**
   * Pixel height used as a negative top padding to collapse the banner header while keeping it in
   * the list.
   */
  private int bannerHeight;
  /**
   * 视频列表数据
   */
  final VideoDataStore videoDataStore = new VideoDataStore();
  final VideoQuery videoQuery = new VideoQuery();
  /**
   * Backs VideoListAdapter directly, so each change must be followed by notifyDataSetChanged.
   */
  final List displayList = new LinkedList();
  /**
   * Banner entries for this channel in the same order as the banner's models, indexed by
   * ChannelBannerClickListener.
   */
  final List bannerVideos = new ArrayList();
  /**
   * This channel tag's videos from the recommend data, prepended to displayList when no order or
   * filter applies.
   */
  final List cachedVideos = new ArrayList();
  /**
   * Ids of cachedVideos that addNewVideos checks to skip repeated rows; loops over it synchronize
   * on the list itself.
   */
  private final List cachedVideoIds = new ArrayList();
  /**
   * 视频过滤列表数据
   */
  final List filterItems = new ArrayList();
  /**
   * 视频排序列表数据
   */
  final List orderItems = new ArrayList();
  /**
   * 视频过滤列表
   */
  FilterView filterView;
  /**
   * 视频排序列表
   */
  OrderView orderView;
  /**
   * 事件处理器
   */
  Handler handler = new VideoListHandler(this);
  /**
   * titlebar点击事件监听器
   */
  private View.OnClickListener titleBarClickListener =
      new ChannelListTitleBarClickListener(this);
  /**
   * 错误显示layout的点击事件监听器
   */
  private View.OnClickListener errorClickListener =
      new ErrorViewClickListener(this);

  /**
   * 视频列表项点击事件监听器
   */
  private HeaderItemListener videoItemClickListener =
      new VideoListItemClickListener(this);
  private FilterItemListener filterItemClickListener =
      new FilterItemClickListener(this);
  /**
   * 监听过滤展开状态
   */
  private ExpandStateListener orderExpandListener =
      new OrderExpandListener(this);
  /**
   * 监听排序列表点击事件
   */
  private OrderItemListener orderItemClickListener =
      new OrderItemClickListener(this);

  private AbsListView.OnScrollListener scrollListener = new VideoListScrollListener(this);
  private Animation filterShowAnim, filterHideAnim;
  /**
   * 列表下拉刷新回调
   */
  private PullRefreshCallback refreshListener = new ChannelRefreshListener(this);
  /**
   * 添加listview下拉监听
   */
  private PullListener pullListener = new PullDownListener(this);
  private AdapterView.OnItemClickListener bannerItemClickListener =
      new ChannelBannerClickListener(this);

  /**
   * Parsed channel type. Type 7 skips the recommend load in onInit, and every tapped list video is
   * given this type.
   */
  int videoType = 0;

  public ChannelVideoListFragment() {
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Ends any running refresh so the pull header does not stay in its refreshing state once the
    // view is gone.
    this.pullToRefreshList.onRefreshComplete();
  }

  /**
   * Builds the view tree only once, because rootView survives view recreation, so the fields and
   * listeners set here persist and the base class attaches the stored root. Returns null when
   * there is no container.
   */
  @Override
  public final View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    View view = null;
    if (container == null) {
    } else {
      if (this.rootView == null) {
        this.activity = (VideoActivity) this.hostActivity;
        this.context = hostActivity.getBaseContext();
        this.bannerHeight =
            getResources().getDimensionPixelSize(DimenRes.banner_height);
        this.prefs =
            AppPrefsProvider.getInstance(this.context);
        this.storage =
            SettingsProvider.getInstance(this.context);
        this.videoLoader = new VideosLoader(this.activity, this.handler);
        this.filterShowAnim =
            AnimationUtils.loadAnimation(this.context, AnimIds.filter_in);
        this.filterHideAnim =
            AnimationUtils.loadAnimation(this.context, AnimIds.filter_out);
        this.videoDataStore.setRequestUrl(UrlUtils.BASE_URL);
        this.rootView =
            ((ViewGroup) inflater.inflate(
                LayoutIds.channel_videolist_frame, null));
        this.titleBar =
            (ChannelTitleBar) this.rootView.findViewById(ViewIds.channel_titlebar);
        this.pullToRefreshList =
            ((PullToRefreshListView) this.rootView.findViewById(ViewIds.list_vew));
        this.loadMoreView = new LoadMoreView(this.context);
        this.errorView =
            ((ErrorView) this.rootView.findViewById(ViewIds.error_view));
        this.orderView =
            ((OrderView) this.rootView.findViewById(ViewIds.order_view));
        this.filterView =
            ((FilterView) this.rootView.findViewById(ViewIds.filter_view));
        this.pullToRefreshList.setDisableScrollingWhileRefreshing(true);
        this.listView = ((ListView) this.pullToRefreshList.getRefreshableView());
        this.bannerView = new BannerView(context);
        // A negative top padding equal to the banner's height keeps the header collapsed until
        // showBanner resets it to zero.
        this.bannerView.setPadding(0, -1 * this.bannerHeight, 0, 0);
        // Header and footer are added before setAdapter, which older ListView releases require.
        this.listView.addHeaderView(this.bannerView);
        this.listView.addFooterView(this.loadMoreView, null, true);
        this.videoAdapter =
            new VideoListAdapter(this.context, this.displayList);
        this.listView.setAdapter(this.videoAdapter);

        this.titleBar.setTag(channelKey);
        this.orderView.setOnExpandStateChangeListener(this.orderExpandListener);
        this.listView.setOnScrollListener(scrollListener);
        this.videoAdapter.setHeaderListener(this.videoItemClickListener);
        this.titleBar.setOnClickListener(this.titleBarClickListener);
        this.titleBar.showButtons(ChannelTitleBar.TAG_BACK, ChannelTitleBar.TAG_HOME, ChannelTitleBar.TAG_SEARCH);
        this.filterView.setOnItemClickListener(this.filterItemClickListener);
        this.orderView.setOnItemClickListener(this.orderItemClickListener);
        this.errorView.setOnClickListener(this.errorClickListener);
        // a tap on the footer of a failed page loads it again
        this.loadMoreView.setTag(Integer.valueOf(ErrorView.TAG_RELOAD));
        this.loadMoreView.setOnClickListener(this.errorClickListener);
        this.pullToRefreshList.setOnRefreshListener(this.refreshListener);
        this.pullToRefreshList.setOnPullYListener(this.pullListener);
        this.bannerView.setOnItemClickListener(this.bannerItemClickListener);
      }
      view =
          super.onCreateView(inflater, container, savedInstanceState);
    }
    return view;
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Channel data and tag are read for channelKey, so it must already be set. The query is aimed
    // at this channel and type before any load.
    this.videoType =
        VideoTypeParser.parse(SettingsProvider.getInstance(context).getChannelData(
            8192,
            this.channelKey),
            false);
    this.channelTag = this.storage.getChannelTag(this.channelKey);
    this.videoQuery.setType(this.videoType);
    this.videoQuery.setChannel(this.channelKey);
    // Loading starts only when nothing is shown yet, or when the banner was shown but has no
    // entries, so returning to a kept view does not reload it.
    if (this.displayList.size() == 0
        || (this.bannerShown && this.bannerVideos.size() == 0)) {
      setLoading(true);
      this.handler.sendEmptyMessageDelayed(-10001,
          INIT_DELAY);
    }
  }

  @Override
  public final void onResume() {
    super
        .onResume();
    // Message -10000 tells the fragment listener, if any, that this page is shown.
    this.handler.sendEmptyMessage(-10000);
    // Restarts banner scrolling and makes its pager the sliding menu's touch interceptor again,
    // undoing the handoff to the title bar in onPause.
    if (this.bannerShown) {
      this.bannerView.startAutoScroll();
      this.activity
          .getSlidingMenu().setAboveTouchInterceptor(
              this.bannerView
                  .getBannerViewPager());
    }
  }

  @Override
  public final void onPause() {
    super
        .onPause();
    this.bannerView.stopAutoScroll();
    this.activity
        .getSlidingMenu().setAboveTouchInterceptor(
            this.titleBar);
  }

  /**
   * 初始化视频列表数据
   */
  final void onInit() {
    // Each load cycle starts here by restoring the last-updated label and hiding errors.
    this.pullToRefreshList.setLastUpdatedLabel(this.prefs
        .getLastUpdatedLabel(8192, this.channelKey));
    this.errorView.hide();
    // 类型7不加载推荐数据，直接刷新列表
    if (this.videoType != 7) {
      // If the loader is busy, nothing starts, so a repeated pull during a load changes only the
      // label and error view.
      if (!this.videoLoader.isLoading()) {
        // Set before the load so that the banner callback knows to follow it with reloadVideos.
        this.pendingRefresh = true;
        this.videoDataStore.setCommand(NetRequsetCommand.LOAD);
        this.videoLoader.loadRecommendVideos(this.videoDataStore);
      }
    } else {
      this.reloadVideos();
    }
  }

  /**
   * 下拉刷新视频数据
   */
  final void reloadVideos() {
    // Resets the query to its first page, then requests the list. The loader's loadCachedVideos is
    // also requested while filterItems or orderItems is still empty; onFilterListLoaded fills both
    // from the query.
    this.videoQuery
        .reset();
    this.videoLoader
        .refreshVideos(this.videoQuery);
    if ((this.filterItems.size() == 0)
        || (this.orderItems
            .size() == 0)) {
      this.videoLoader
          .loadCachedVideos(this.videoQuery);
    }
    // The footer stays hidden until onRefreshCompleted sets it from the new count.
    this.loadMoreView
        .setVisibility(View.GONE);
  }

  /**
   * Runs for handler codes 5 and 6. On success, the recommend data is split into cached videos and
   * banner entries. cachedVideos is refilled before reloadVideos so the refresh result can be
   * merged against it. A pending refresh runs even after a failure.
   */
  final void onLoadBannerCompleted(boolean success) {
    if (success) {
      this.loadCachedVideos();
      this.loadBannerVideos();
    }
    if (this.pendingRefresh) {
      this.reloadVideos();
    }
    this.pendingRefresh = false;
  }

  /**
   * Fills the order and filter bars only the first time the query reports orders; later calls do
   * nothing while orderItems is non-empty. When the channel has new videos, the filter panel
   * opens, the flag is cleared, and HandlerUtils schedules a timeout on the handler.
   */
  final void onFilterListLoaded() {
    if ((this.videoQuery.getOrders().size() > 0) && (this.orderItems.size() == 0)) {
      this.orderItems.clear();
      this.orderItems.addAll(this.videoQuery.getOrders());
      this.orderView.setOrders(this.orderItems);
      this.filterItems.clear();
      this.filterItems.addAll(this.videoQuery.getFilters());
      this.filterView.setFiltes(this.filterItems);
      // The panel must be GONE first, since setFilterVisible returns early when it is already
      // visible.
      this.filterView.setVisibility(View.GONE);
      this.orderView.setVisibility(View.VISIBLE);
      if (this.prefs.hasNewVideos(this.channelKey)) {
        this.setFilterVisible(true, false);
        this.prefs.clearNewVideos(this.channelKey);
        HandlerUtils.scheduleTimeout(this.handler);
      } else {
        this.setFilterVisible(false, false);
      }
    }
  }

  /**
   * Handles codes 1 and 2. A successful refresh rebuilds displayList: cached videos first (default
   * order, no filter), then the page without repeats. For example, cached ids {a,b} and page [b,c]
   * give [a,b,c]. It then scrolls to the top and stores the update time.
   */
  final void onRefreshCompleted(boolean success, HttpCallBack.EXCEPTION_TYPE exType) {
    this.setLoading(false);
    this.pullToRefreshList.onRefreshComplete();
    if (success) {
      this.displayList.clear();
      this.appendVideos(this.cachedVideos);
      this.addNewVideos(this.videoQuery.getVideos());
      this.loadMoreView.update(this.displayList.size(),
          this.videoQuery.hasMore());
      this.videoAdapter.notifyDataSetChanged();
      this.listView.setSelection(0);
      this.prefs.setLastUpdatedTime(
          8192, this.channelKey, System.currentTimeMillis());
      // An empty result replaces the list with the no-data message and opens the filter panel.
      if (this.displayList.size() == 0) {
        this.errorView.show(ErrorView.ErrorType.OtherError,
            StringIds.no_data_tips);
        this.pullToRefreshList.setVisibility(View.GONE);
        this.setFilterVisible(true, false);
      } else {
        this.errorView.hide();
        this.pullToRefreshList.setVisibility(View.VISIBLE);
      }
    } else {
      // Only network failures show the error view, and only when the adapter has no rows; other
      // failures leave the current list as it is.
      switch (exType) {
        case NET_EXCEPTION:
          if (this.videoAdapter.getCount() == 0) {
            this.errorView.show();
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Handles codes 3 and 4. While the query is still refreshing, the list is rebuilt as in
   * onRefreshCompleted; otherwise the page is appended. A failure keeps the rows and puts an error
   * in the footer, which stops onScroll from paging.
   */
  final void onLoadMoreCompleted(boolean success, HttpCallBack.EXCEPTION_TYPE exType) {
    if (success) {
      if (this.videoQuery.isRefreshing()) {
        this.displayList.clear();
        this.appendVideos(this.cachedVideos);
      }
      this.addNewVideos(this.videoQuery.getVideos());
      this.loadMoreView.update(this.displayList.size(),
          this.videoQuery.hasMore());
      this.videoAdapter.notifyDataSetChanged();
      if (this.displayList.size() > 0) {
        this.errorView.hide();
        if (this.pullToRefreshList.getVisibility() != View.VISIBLE) {
          this.pullToRefreshList.setVisibility(View.VISIBLE);
        }
      }
    } else {
      switch (exType) {
        case NET_EXCEPTION:
          this.loadMoreView.showError(StringIds.net_error);
          break;
        default:
          this.loadMoreView.showError(StringIds.server_error);
          Toast.makeText(this.context,
              StringIds.server_error, Toast.LENGTH_SHORT).show();
          break;
      }
    }
  }

  private void appendVideos(List videos) {
    // A selected column of 0 or below counts as the default order; with any other order, or an
    // active filter, nothing is added.
    if ((this.orderView.getSelectedColumn() <= 0)
        && (!this.videoQuery
            .isFiltered())) {
      this.displayList.addAll(videos);
    }
  }

  /**
   * Appends videos in order. It skips cached ids only under appendVideos' condition, so skipped
   * ids are exactly those already shown; with an order or filter active, every video is added.
   */
  private synchronized void addNewVideos(List videos) {
    synchronized (this.cachedVideoIds) {
      // The loop ends by returning once i reaches the size, so an empty list adds nothing.
      for (int i = 0;; i++) {
        if (i >= videos.size())
          return;
        VideoInfo video = (VideoInfo) videos.get(i);

        // only cached videos that were shown: a filter or another order leaves them out
        if (this.cachedVideoIds.contains(video.getVideoId())
            && (this.orderView.getSelectedColumn() <= 0) && (!this.videoQuery.isFiltered())) {
          continue;
        }
        this.displayList.add(video);
      }
    }
  }

  /**
   * Expands the header by clearing the negative padding, starts scrolling, and passes the order
   * bar's height to the pager as its top offset.
   */
  private synchronized void showBanner() {
    this.bannerView.setPadding(0, 0, 0, 0);
    this.bannerShown = true;
    this.bannerView.startAutoScroll();
    this.bannerView.getBannerViewPager().setAppendTop(
        this.orderView.getRect().height());
    this.activity
        .getSlidingMenu().setAboveTouchInterceptor(
            this.bannerView
                .getBannerViewPager());
  }

  /**
   * Collapses the header again and gives touch interception to the bar on top: the filter panel if
   * it is visible, else the order bar.
   */
  final synchronized void hideBanner() {
    this.bannerShown = false;
    this.bannerView.stopAutoScroll();
    this.bannerView.setPadding(0, -1
        * this.bannerHeight, 0, 0);
    if (this.filterView.getVisibility() == View.VISIBLE) {
      activity.getSlidingMenu().setAboveTouchInterceptor(
          this.filterView);
    } else {
      activity.getSlidingMenu().setAboveTouchInterceptor(
          this.orderView);
    }
  }

  /**
   * Keeps the index_flash entries whose channel tag equals this channel's tag, storing each in
   * bannerVideos and a title/image model in items at the same index. The banner shows only when
   * something matches and the default order is selected; otherwise it is hidden. For example,
   * three flash videos with one match give one model and a shown banner.
   */
  final void loadBannerVideos() {
    List flashVideos = this.videoDataStore.getVideos("index_flash");

    List items = new ArrayList();
    this.bannerVideos.clear();
    for (int i = 0;; i++) {
      if (i >= flashVideos.size()) {
        if ((items.size() <= 0)
            || (this.orderView.getSelectedColumn() > 0)) {
          break;
        }
        showBanner();
        this.bannerView.setBannerModels(items);
        this.bannerView.startAutoScroll();
        return;
      }
      VideoInfo video = (VideoInfo) flashVideos.get(i);
      if ((this.channelTag != null)
          && (this.channelTag.equals(video.getChannelTag()))) {
        this.bannerVideos.add(video);
        BannerModel banner = new BannerModel(video.getTitle(), video.getImageUrl());
        items.add(banner);
      }
    }
    this.hideBanner();
  }

  final void loadCachedVideos() {
    // Both lists are cleared together, and the loop then adds one id per video, so the ids always
    // mirror cachedVideos.
    this.cachedVideos.clear();
    this.cachedVideoIds.clear();
    this.cachedVideos
        .addAll(this.videoDataStore
            .getVideos(this.channelTag));
    synchronized (this.cachedVideoIds) {
      int j = 0;
      while (true) {
        if (j >= this.cachedVideos.size())
          return;
        VideoInfo video = (VideoInfo) this.cachedVideos.get(j);
        this.cachedVideoIds
            .add(video.getVideoId());
        j++;
      }
    }
  }

  /**
   * Opens or closes the filter panel; it does nothing while filterItems is empty. Opening places
   * the list and error view below the panel and gives it touch interception. Closing places them
   * below the title bar and gives interception to the order bar. Reopening an open panel returns
   * early, while closing a closed one only collapses the order bar. A shown banner takes
   * interception last.
   */
  void setFilterVisible(boolean visible, boolean withAnim) {
    if ((this.filterItems.size() == 0)) {
      return;
    }
    if (visible) {
      if (filterView.getVisibility() == View.VISIBLE)
        return;
      this.filterView.setVisibility(View.VISIBLE);
      if (withAnim) {
        this.filterView
            .setAnimation(this.filterShowAnim);
        this.filterShowAnim.start();
      }
      // Both branches build match-parent params and differ only in the sibling they sit below.
      RelativeLayout.LayoutParams params =
          new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
          RelativeLayout.LayoutParams.MATCH_PARENT);
      params.addRule(RelativeLayout.BELOW,
          ViewIds.filter_view);
      setContentLayoutParams(params);
      this.errorView
          .setLayoutParams(params);
      this.activity
          .getSlidingMenu().setAboveTouchInterceptor(
              this.filterView);
    } else {
      if (this.filterView
          .getVisibility() == View.VISIBLE) {
        this.filterView.setVisibility(View.GONE);
        if (withAnim) {
          this.filterView
              .setAnimation(this.filterHideAnim);
          this.filterHideAnim.start();
        }
        RelativeLayout.LayoutParams params =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW,
            ViewIds.titlebar);
        setContentLayoutParams(params);
        this.errorView
            .setLayoutParams(params);
        this.activity
            .getSlidingMenu().setAboveTouchInterceptor(
                this.orderView);
      }
    }
    // Keeps the order bar's expanded state matched to the panel, also when scrolling or pulling
    // closed it.
    this.orderView.setExpanded(visible);
    if (this.bannerShown) {
      this.activity
          .getSlidingMenu().setAboveTouchInterceptor(
              this.bannerView
                  .getBannerViewPager());
    }
  }

}
