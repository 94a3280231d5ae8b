/*
 * Shows video rankings in five tabs. Each type in RankingRequest.TYPES owns its own request,
 * adapter, ListView and load-more footer, kept in four maps keyed by the type string. onCreateView
 * builds all of this once and stacks the lists, hidden, in one container. A tab click switches
 * currentType, shows only that tab's list and calls loadCurrentType. Loads run through
 * RankingLoader, whose callbacks post messages to RankingHandler; the handler then calls
 * onLoadCompleted or onLoadMoreCompleted. Both completion methods read the state of whatever
 * currentType is when the message arrives.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.ChannelTitleBar;
import com.baidu.video.ui.widget.ErrorView;

import java.util.concurrent.ConcurrentHashMap;

public class RankingFragment extends BasePageFragment implements View.OnClickListener {
	static final String TAG = RankingFragment.class.getSimpleName();
	RankingLoader loader;
	VideoActivity activity;
	ErrorView errorView;
	private ChannelTitleBar titleBar;
	private TextView allTab;
	private TextView movieTab;
	private TextView tvPlayTab;
	private TextView tvShowTab;
	private TextView comicTab;
	private LinearLayout listsContainer;
	String currentType;
	ConcurrentHashMap listViews = new ConcurrentHashMap();
	ConcurrentHashMap adapters = new ConcurrentHashMap();
	ConcurrentHashMap footers = new ConcurrentHashMap();
	ConcurrentHashMap requests = new ConcurrentHashMap();
	private Handler handler = new RankingHandler(this);
	private View.OnClickListener titleBarClickListener = new RankingTitleBarClickListener(this);
	private View.OnClickListener errorClickListener = new RankingErrorRetryClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new RankingItemClickListener(this);
	private AbsListView.OnScrollListener scrollListener = new RankingLoadMoreScrollListener(this);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container there is nothing to attach to, so null is returned and nothing is
		// built.
		if (container == null) {
			return null;
		}
		// rootView outlives view recreation, so the loader, maps, lists and listeners are built
		// only on the first call and reused afterwards.
		if (this.rootView == null) {
			this.activity = (VideoActivity) this.hostActivity;
			this.appContext = this.hostActivity.getBaseContext();
			this.loader = new RankingLoader(this.appContext, this.handler);
			this.rootView = (ViewGroup) this.hostActivity.getLayoutInflater().inflate(LayoutIds.ranking_frame, null);
			this.currentType = AppConfig.defaultType;
			this.titleBar = (ChannelTitleBar) this.rootView.findViewById(ViewIds.titlebar);
			this.allTab = (TextView) this.rootView.findViewById(ViewIds.all_text);
			this.movieTab = (TextView) this.rootView.findViewById(ViewIds.movie_text);
			this.tvPlayTab = (TextView) this.rootView.findViewById(ViewIds.tvplay_text);
			this.tvShowTab = (TextView) this.rootView.findViewById(ViewIds.tvshow_text);
			this.comicTab = (TextView) this.rootView.findViewById(ViewIds.comic_text);
			this.listsContainer = (LinearLayout) this.rootView.findViewById(ViewIds.lists_container);
			this.errorView = (ErrorView) this.rootView.findViewById(ViewIds.tips_no_connection);
			this.titleBar.setTag(channelKey);

			// One MATCH_PARENT params object is shared by every list. Each list fills the whole
			// container while the others are GONE.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			// Entries are created for every type; every lookup by type elsewhere relies on the maps
			// holding that key.
			for (String type : RankingRequest.TYPES) {
			RankingRequest request = new RankingRequest(type);
			LoadMoreView footer = new LoadMoreView(this.appContext);
			RankingListAdapter adapter = new RankingListAdapter(this.appContext, type, request.getVideos());
			ListView listView = new ListView(this.appContext);
			listView.setLayoutParams(params);
			// The footer is added before setAdapter, which older ListView versions require.
			listView.addFooterView(footer, null, true);
			// a tap on the footer of a failed page loads it again
			footer.setTag(Integer.valueOf(ErrorView.TAG_RELOAD));
			footer.setOnClickListener(this.errorClickListener);
			listView.setAdapter(adapter);
			this.requests.put(type, request);
			this.adapters.put(type, adapter);
			this.footers.put(type, footer);
			this.listViews.put(type, listView);

			// 分隔线的设置
			listView.setDivider(getResources().getDrawable(DrawableIds.list_divider_line));
			listView.setDividerHeight(getResources().getDimensionPixelSize(DimenRes.list_divider_line));
			// A zero cache color hint is fully transparent, so the container background shows
			// through while scrolling.
			listView.setCacheColorHint(0);
			listView.setFooterDividersEnabled(false);
			listView.setSelector(this.appContext.getResources().getDrawable(DrawableIds.list_item_selector));

			listView.setOnItemClickListener(this.itemClickListener);
			listView.setOnScrollListener(this.scrollListener);
			// Every list starts hidden. onLoadCompleted or a tab click makes the current type's
			// list visible.
			listView.setVisibility(View.GONE);

			this.listsContainer.addView(listView);
			}
			this.movieTab.setSelected(true);
			this.allTab.setOnClickListener(this);
			this.movieTab.setOnClickListener(this);
			this.tvPlayTab.setOnClickListener(this);
			this.tvShowTab.setOnClickListener(this);
			this.comicTab.setOnClickListener(this);
			this.titleBar.setOnClickListener(this.titleBarClickListener);
			this.titleBar.showButtons(ChannelTitleBar.TAG_MENU_ICON, ChannelTitleBar.TAG_MENU_TEXT, ChannelTitleBar.TAG_HISTORY,
					ChannelTitleBar.TAG_SEARCH);
			this.errorView.setOnClickListener(this.errorClickListener);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public final void onViewCreated(Bundle savedInstanceState) {
		super.onViewCreated(savedInstanceState);
		// The first load for currentType starts only once the view hierarchy exists.
		loadCurrentType();
	}

	@Override
	protected final void onInitLayout() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Places this view under the switch.
		params.addRule(RelativeLayout.BELOW, ViewIds.ranking_switch);
		setContentLayoutParams(params);
		super.onInitLayout();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Posts message -10000, so RankingHandler tells fragmentListener the fragment is shown
		// after onResume returns rather than during it.
		this.handler.sendEmptyMessage(-10000);
	}

	/**
	 * Starts a first-page load for the current type. It hides the error view and footer and enters
	 * the loading state, which onLoadCompleted ends when the loader's message arrives.
	 */
	private void loadCurrentType() {
		String type = this.currentType;
		RankingRequest request = (RankingRequest) this.requests.get(type);
		// Loads unless the request already holds videos and has load state 2. loadFirstPage and
		// loadMorePage set the load state to 0 and 1.
		if (request.getVideos().size() == 0 || request.getLoadState() != 2) {
			// For example, a type holding 20 videos with load state 2 is not reloaded on a tab
			// switch. A type holding 0 videos is reloaded whatever its state.
			setLoading(true);
			String obj = "startLoad.type=" + type;
			LoadMoreView footer = (LoadMoreView) this.footers.get(type);
			this.errorView.setVisibility(View.GONE);
			footer.setVisibility(View.GONE);
			this.loader.loadFirstPage(request);
		}
	}

	// Requests the next page when more data exists and no load is running
	void loadMore() {
		String type = this.currentType;
		RankingRequest request = (RankingRequest) this.requests.get(type);
		LoadMoreView footer = (LoadMoreView) this.footers.get(type);
		// a failed page waits for the user's next scroll or tap, not for the footer's relayout
		if (footer.hasFailed()) {
			return;
		}
		// A next page is requested only when no load is running, the request reports more, and the
		// list already holds videos; an empty list is left to loadCurrentType. When nothing more
		// exists, the footer is updated to its final state for the current count. A running load
		// with more data still to come does nothing here.
		if (!this.loader.isLoading() && request.hasMore() && request.getVideos().size() > 0) {
			footer.showLoading();
			this.loader.loadMorePage(request);
			StatisticsHelper.init();
			StatisticsHelper.onEvent(this.appContext, 10034);
		} else if (!request.hasMore()) {
			((LoadMoreView) this.footers.get(type)).update(request.getVideos().size(), false);
		}
	}

	/**
	 * Handles messages 1 and 2. On success the list becomes visible, the adapter copies the
	 * request's videos, and the footer gets the count and hasMore. A network failure shows the
	 * full-screen error view only while the adapter has no rows, so earlier results stay on
	 * screen. Any other failure only shows a server-error toast.
	 */
	void onLoadCompleted(boolean isSuccess, EXCEPTION_TYPE exceptionType) {
		String type = this.currentType;
		RankingRequest request = (RankingRequest) this.requests.get(type);
		ListView videoList = (ListView) this.listViews.get(type);
		LoadMoreView footer = (LoadMoreView) this.footers.get(type);
		RankingListAdapter adapter = (RankingListAdapter) this.adapters.get(type);
		String obj = "onLoadCompleted." + isSuccess + ", hasMore=" + request.hasMore();
		// Ends the loading state started by loadCurrentType, whether the load succeeded or failed.
		setLoading(false);
		if (isSuccess) {
			videoList.setVisibility(View.VISIBLE);
			adapter.setItems(request.getVideos());
			footer.update(request.getVideos().size(), request.hasMore());
		} else {
			switch (exceptionType) {
			case NET_EXCEPTION:
				if (adapter.getCount() == 0) {
					this.errorView.show();
				}
				break;
			default:
				Toast.makeText(this.appContext, StringIds.server_error, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	/**
	 * Handles messages 3 and 4. Unlike the first-page path, a network failure is shown in the
	 * footer rather than the error view, so the rows already loaded stay visible.
	 */
	void onLoadMoreCompleted(boolean isSuccess, EXCEPTION_TYPE exceptionType) {
		String type = this.currentType;
		RankingRequest request = (RankingRequest) this.requests.get(type);
		LoadMoreView footer = (LoadMoreView) this.footers.get(type);
		RankingListAdapter adapter = (RankingListAdapter) this.adapters.get(type);
		String hasMoreStrMsg = "onLoadMoreCompleted." + isSuccess + ", hasMore=" + request.hasMore();
		if (isSuccess) {
			adapter.setItems(request.getVideos());
			footer.update(request.getVideos().size(), request.hasMore());
		} else {
			switch (exceptionType) {
			case NET_EXCEPTION:
				footer.showError(StringIds.net_error);
				break;
			default:
				Toast.makeText(this.appContext, StringIds.server_error, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		int vId = view.getId();
		// Only the five tab ids are handled; any other view id does nothing.
		if (vId == ViewIds.all_text || vId == ViewIds.movie_text || vId == ViewIds.tvplay_text || vId == ViewIds.tvshow_text || vId == ViewIds.comic_text) {
			vId = view.getId();
			this.allTab.setSelected(false);
			this.movieTab.setSelected(false);
			this.tvPlayTab.setSelected(false);
			this.tvShowTab.setSelected(false);
			this.comicTab.setSelected(false);
			String type = this.currentType;
			if (vId == ViewIds.all_text) {
				this.allTab.setSelected(true);
				type = "all";
				StatisticsHelper.init();
				StatisticsHelper.onEvent(this.appContext, 10035);
			} else if (vId == ViewIds.movie_text) {
				this.movieTab.setSelected(true);
				type = "movie";
				StatisticsHelper.init();
				StatisticsHelper.onEvent(this.appContext, 10036);
			} else if (vId == ViewIds.tvplay_text) {
				this.tvPlayTab.setSelected(true);
				type = "tvplay";
				StatisticsHelper.init();
				StatisticsHelper.onEvent(this.appContext, 10037);
			} else if (vId == ViewIds.tvshow_text) {
				this.tvShowTab.setSelected(true);
				type = "tvshow";
				StatisticsHelper.init();
				StatisticsHelper.onEvent(this.appContext, 10038);
			} else if (vId == ViewIds.comic_text) {
				this.comicTab.setSelected(true);
				type = "comic";
				StatisticsHelper.init();
				StatisticsHelper.onEvent(this.appContext, 10039);
			}
			
			// currentType changes before the loop, so loadCurrentType and later completion
			// messages act on the new tab.
			this.currentType = type;
			// Shows only the chosen type's list and refills its adapter from the request's cached
			// videos, so a tab loaded before appears at once, before any reload.
			for (int i = 0; i < RankingRequest.TYPES.length; i++) {
				if (RankingRequest.TYPES[i].equals(type)) {
					((ListView) this.listViews.get(type)).setVisibility(View.VISIBLE);
					RankingRequest request = (RankingRequest) this.requests.get(type);
					RankingListAdapter adapter = (RankingListAdapter) this.adapters.get(type);
					adapter.setItems(request.getVideos());
					adapter.notifyDataSetChanged();
				} else {
					((ListView) this.listViews.get(RankingRequest.TYPES[i])).setVisibility(View.GONE);
				}
			}
			
			// Hides an error left from the previous tab; loadCurrentType may show it again if the
			// new load fails.
			this.errorView.setVisibility(View.GONE);
			loadCurrentType();
		}
	}

}
