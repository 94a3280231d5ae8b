/*
 * Shows the detail page for one video, identified by an id and a numeric type. It builds its views
 * once, asks a presenter to load the detail record and then its episodes, and fills the header,
 * site picker, brief tab and episode tab in static methods such as onDetailLoaded and
 * onEpisodesLoaded, which take the fragment as an argument. A bit mask records which loads have
 * succeeded. isDataLoaded reads it to gate play, collect and download; type 1 needs only the
 * detail bit. Episodes are fetched in slices of 60, and a download page reuses the same detail
 * object while it is open. setVideoInfo must run before onActivityCreated, which starts the first
 * load.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.net.HttpCallBack;
import com.baidu.video.ui.LocalActivity;
import com.baidu.video.ui.widget.CategoryBar;
import com.baidu.video.ui.widget.DownloadPageView;
import com.baidu.video.ui.widget.ErrorView;
import com.baidu.video.ui.widget.ExpandGridView;
import com.baidu.video.ui.widget.PopupDialog;
import com.baidu.video.ui.widget.VideoBriefView;
import com.baidu.video.ui.widget.VideoSeriesView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailFragment extends BasePageFragment implements View.OnClickListener
{
	static final String TAG = VideoDetailFragment.class.getSimpleName();

	/**
	 * Set only through setVideoInfo and read by mVideoDetail.init in onActivityCreated. The type
	 * selects season or year bars, rate text, the episode path and the download path throughout
	 * the class.
	 */
	String mVideoId;
	int mVideoType;

	SeriesInfo mVideoDetail;
	/**
	 * Stored record of this album. Null means no record, and updatePlayHistory then resets the
	 * collect and play views. When it is non-null, its favorite, isWatched, site and current
	 * values drive the collect icon, the resume tip and onPlay.
	 */
	DownloadConfig mDbAlbum;

	private NetworkHelper mNetworkHelper;
	
	private int mPosterWidth;
	private int mPosterHeight;
	int mImageWidth;
	int mImageHeight;
	
	DisplayOptions mImageOptions;
	
	/**
	 * Backs mSitesAdapter. displaySitesView clears and refills this same list in place, so the
	 * adapter keeps its reference and only needs notifyDataSetChanged.
	 */
	private ArrayList mSites = new ArrayList();
	boolean mCollected = false;
	
	VideoDetailPresenter mPresenter;
	
	/**
	 * Passed to presenter.queryDownloads. updateDownloadState reads it, either to mark episodes on
	 * the download page or, for type 1, to set mDownloadState from whether it is empty.
	 */
	List mVideos = new ArrayList();

	/**
	 * One-shot guards. Each stays true after its view is first bound, so later results refresh the
	 * view instead of rebinding it. The static reset methods below clear them.
	 */
	boolean mSeasonsLoaded = false;
	boolean mYearsLoaded = false;
	boolean mSeriesLoaded = false;
	boolean mOfflineLoaded = false;
	/**
	 * Bit 1 is set when the detail load succeeds and bit 2 when the episode load succeeds; a
	 * failure clears its bit. For type 2, a value of 1 means isDataLoaded is false until episodes
	 * arrive and make it 3.
	 */
	int mDataLoadFlag = 0;

	/**
	 * STATE_SECOND matches bit 2 of mDataLoadFlag and is used to clear it when a slice is flipped.
	 * STATE_FIRST is not read in this class.
	 */
	public final int STATE_FIRST = 1;
	public final int STATE_SECOND = 2;

	private Activity mActivity;

	/**
	 * Must be called before onActivityCreated, because that method passes these values to
	 * mVideoDetail.init and starts loading with them.
	 */
	public final void setVideoInfo(final String id, final int vt)
	{
		mVideoId = id;
		mVideoType = vt;
	}

	/**
	 * Registers the network receiver on the base context and adds the play-state listener to the
	 * event bus. onDestroy undoes both.
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			// Any exception from registration is caught and ignored, so the event bus listener is
			// still added.
			hostActivity.getBaseContext().registerReceiver(mNetworkReceiver, new IntentFilter(AppConfig.BROADCAST_ACTION));
		}
		catch (Exception e)
		{
		}
		EventBus.getInstance().addListener(mStateListener);
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// Without a container the fragment shows no view, and none of the fields below are
		// initialised on this call.
		if (container == null)
		{
		    return null;
		}

		// The view tree is built only once per fragment instance. Later calls reuse rootView and
		// its listeners, so fields set here stay bound to the first inflation.
		if (rootView == null)
		{
			mActivity = hostActivity;
			context = hostActivity.getBaseContext();

			mVideoDetail = new SeriesInfo();

			// The network helper and presenter are created here and not in onCreate.
			// onActivityCreated and the click handlers therefore rely on this branch having run at
			// least once.
			mNetworkHelper = NetworkHelperFactory.getInstance(context);
			mPresenter = new VideoDetailPresenter(mActivity, mHandler);

			rootView = (ViewGroup) inflater.inflate(LayoutIds.video_detail_frame, null);

			mImageLoader = ImageLoader.getInstance();

			final Resources resources = context.getResources();
			int paddingLeft = (int) resources.getDimension(DimenRes.videos_list_padding_left);
			int paddingRight = (int) resources.getDimension(DimenRes.videos_list_padding_right);
			int columnSpacing = (int) resources.getDimension(DimenRes.videos_list_horizontal_spacing);

			// Three posters fit across the screen after both side paddings and two gaps between
			// columns. For example, width 1080, paddings 20 and 20, spacing 10: (1080 - 20 - 20 -
			// 20) / 3 = 340, and height = 7 * 340 / 5 = 476 with integer division.
			mPosterWidth = (resources.getDisplayMetrics().widthPixels - paddingLeft - paddingRight - 2 * columnSpacing) / 3;
			mPosterHeight = 7 * mPosterWidth / 5;

			// The image sits inside the poster background, inset by 8 dp horizontally and 12 dp
			// vertically, each converted to pixels by dipToPx.
			mImageWidth = mPosterWidth - StringUtils.dipToPx(context, 8F);
			mImageHeight = mPosterHeight - StringUtils.dipToPx(context, 12F);
			DisplayOptionsBuilder optionsBuilder = new DisplayOptionsBuilder();
			optionsBuilder.imageResId = DrawableIds.video_pic_default;
			optionsBuilder.cacheInMemory = true;
			optionsBuilder.cacheOnDisk = true;
			optionsBuilder.imageScaleType = ImageScaleType.IN_SAMPLE_INT;
			mImageOptions = optionsBuilder.build();


			mTitleBarBack = ((ImageView) rootView.findViewById(ViewIds.detail_titlebar_back));
			mTitleText = ((TextView) rootView.findViewById(ViewIds.detail_title));
			mDownloadButton = ((Button) rootView.findViewById(ViewIds.detail_titlebar_download));

			mScrollView = ((ScrollView) rootView.findViewById(ViewIds.scroll_view));
			mHeaderLayout = ((RelativeLayout) rootView.findViewById(ViewIds.video_detail_header));

			mSeasonBar = ((CategoryBar) rootView.findViewById(ViewIds.seasons));

			mPosterBackground = ((RelativeLayout) rootView.findViewById(ViewIds.post_img_bg));
			mPosterImage = ((ImageView) rootView.findViewById(ViewIds.poster_image));
			mYingyinBadge = ((ImageView) rootView.findViewById(ViewIds.yingyin_img));

			mTitleView = ((TextView) rootView.findViewById(ViewIds.title));
			mRateView = ((TextView) rootView.findViewById(ViewIds.rate));
			mActorView = ((TextView) rootView.findViewById(ViewIds.actor));

			mSiteArrowArea = ((LinearLayout) rootView.findViewById(ViewIds.site_arrow_area));
			mSiteIcon = ((ImageView) rootView.findViewById(ViewIds.site_icon));
			mArrowIcon = ((ImageView) rootView.findViewById(ViewIds.arrow_icon));

			mSitesArrow = ((LinearLayout) rootView.findViewById(ViewIds.sites_arrow));
			mSiteList = ((ExpandGridView) rootView.findViewById(ViewIds.site_list));

			mPlayPaddingView = rootView.findViewById(ViewIds.play_area_padding_view);
			mPlayArea = ((LinearLayout) rootView.findViewById(ViewIds.play));
			mDownloadArea = ((LinearLayout) rootView.findViewById(ViewIds.download));
			mPlayIcon = ((ImageView) rootView.findViewById(ViewIds.play_ico));
			mPlayText = ((TextView) rootView.findViewById(ViewIds.play_text));
			mHistoryTip = ((TextView) rootView.findViewById(ViewIds.history_tip));

			mCollectArea = ((LinearLayout) rootView.findViewById(ViewIds.collect));
			mCollectIcon = ((ImageView) rootView.findViewById(ViewIds.detail_collect));

			mTabSeries = ((TextView) rootView.findViewById(ViewIds.tab_series));
			mTabBrief = ((TextView) rootView.findViewById(ViewIds.tab_brief));
			mBriefIndicator = rootView.findViewById(ViewIds.tab_brief_indicator);
			mSeriesIndicator = rootView.findViewById(ViewIds.tab_series_indicator);

			mBriefView = ((VideoBriefView) rootView.findViewById(ViewIds.brief_view));
			mSeriesView = ((VideoSeriesView) rootView.findViewById(ViewIds.series_view));
			mDownloadPageView = ((DownloadPageView) rootView.findViewById(ViewIds.download_page));

			mErrorView = ((ErrorView) rootView.findViewById(ViewIds.tips_no_connection));

			// Asks the scroll view to bring the header into focus as its focused child.
			mScrollView.requestChildFocus(mHeaderLayout, null);

			mPosterBackground.setLayoutParams(new RelativeLayout.LayoutParams(mPosterWidth, mPosterHeight));
			mSitesAdapter = new SitesAdapter(context, mSites);
			mSiteList.setAdapter(mSitesAdapter);

			// The content stays hidden until isDataLoaded is true in one of the load callbacks,
			// which then makes it visible.
			mScrollView.setVisibility(View.GONE);
			mDownloadButton.setVisibility(View.VISIBLE);

			mTitleBarBack.setOnClickListener(this);
			mCollectArea.setOnClickListener(this);
			mDownloadButton.setOnClickListener(this);

			mSiteArrowArea.setOnClickListener(this);
			mSitesArrow.setOnClickListener(this);

			mPlayArea.setOnClickListener(this);
			mDownloadArea.setOnClickListener(this);

			mTabSeries.setOnClickListener(this);
			mTabBrief.setOnClickListener(this);

			mSeasonBar.setOnItemClickListener(mSeasonListener);
			mSiteList.setOnItemClickListener(mSiteListener);

			mSeriesView.setOnItemClickListener(mSeriesListener);
			mSeriesView.setOnItemClickListenerOfSerieBar(mSeriesBarListener);

			mDownloadPageView.setOnItemClickListener(mDownloadListener);
			mDownloadPageView.setOnItemClickListenerOfSerieBar(mDownloadSeriesBarListener);

			mErrorView.setOnClickListener(mErrorListener);
		}

		// Returns the view built by the base class; rootView is the tree this fragment fills.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected final void onInitLayout()
	{
		// The content fills the page under the title bar.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.BELOW, ViewIds.titlebar);
		setContentLayoutParams(layoutParams);

		super.onInitLayout();
	}

	@Override
	public final void onActivityCreated(final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		setLoading(true);
		// The detail object is initialised from the id and type given to setVideoInfo before the
		// presenter receives it.
		mVideoDetail.init(mVideoId, mVideoType);

		mPresenter.loadDetail(mVideoDetail);

		// Clears both load bits, so play, collect and download stay inert until onDetailLoaded or
		// onEpisodesLoaded sets them.
		mDataLoadFlag = 0;
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		// Posts an empty message to mHandler on every start, not only the first.
		mHandler.sendEmptyMessage(-10000);
	}

	@Override
	public final void onResume()
	{
		super.onResume();
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();

		// Unregisters the receiver added in onCreate; an exception, for example when registration
		// had failed, is caught and ignored.
		try
		{
			hostActivity.getBaseContext().unregisterReceiver(mNetworkReceiver);
		}
		catch (Exception e)
		{
		}

		// Drops the loaded episodes and releases the presenter, then detaches the event listener
		// added in onCreate.
		mVideoDetail.clearVideos();
		mPresenter.release();
		EventBus.getInstance().removeListener(mStateListener);
	}

	ImageLoader mImageLoader = null;

	
	private TextView mTitleText;
	private Button mDownloadButton;

	private ImageView mTitleBarBack;
	private SitesAdapter mSitesAdapter;
	private SeriesPlayListener mDownloadSeriesBarListener = new DownloadSeriesBarListener(this);
	private SeriesPlayListener mDownloadListener = new DownloadItemListener(this);
	
	ScrollView mScrollView;
	private RelativeLayout mHeaderLayout;
	private CategoryBar mSeasonBar;

	TextView mTitleView;
	TextView mRateView;
	TextView mActorView;

	private RelativeLayout mPosterBackground;
	ImageView mPosterImage;

	ImageView mYingyinBadge;

	private LinearLayout mSiteArrowArea;
	ImageView mSiteIcon;
	ImageView mArrowIcon;

	LinearLayout mSitesArrow;
	ExpandGridView mSiteList;

	private TextView mTabSeries;
	private TextView mTabBrief;
	private View mSeriesIndicator;
	private View mBriefIndicator;

	View mPlayPaddingView;
	
	private LinearLayout mPlayArea;
	private LinearLayout mDownloadArea;

	private LinearLayout mCollectArea;
	ImageView mPlayIcon;
	
	TextView mPlayText;
	TextView mHistoryTip;
	ImageView mCollectIcon;
	
	VideoBriefView mBriefView;
	VideoSeriesView mSeriesView;
	DownloadPageView mDownloadPageView;
	
	ErrorView mErrorView;
	/**
	 * The handler and every listener below are built with this fragment, so each one is bound to
	 * this instance.
	 */
	private Handler mHandler = new DetailMessageHandler(this);

	private ItemSelectListener mSeasonListener = new SeasonItemListener(this);

	private View.OnClickListener mErrorListener = new ErrorRetryListener(this);

	private AdapterView.OnItemClickListener mSiteListener = new SiteItemListener(this);

	private SeriesPlayListener mSeriesListener = new SeriesItemListener(this);

	private SeriesPlayListener mSeriesBarListener = new SeriesBarListener(this);

	private EventListener mStateListener = new PlayStateUpdateListener(this);

	private BroadcastReceiver mNetworkReceiver = new DetailNetworkReceiver(this);

	/**
	 * Each of these four clears one guard flag, so the matching bar or view is bound again by its
	 * next setup call.
	 */
	static void resetSeasonsLoaded(final VideoDetailFragment fragment)
	{
		fragment.mSeasonsLoaded = false;
	}

	static void resetYearsLoaded(final VideoDetailFragment fragment)
	{
		fragment.mYearsLoaded = false;
	}

	static void resetSeriesLoaded(final VideoDetailFragment fragment)
	{
		fragment.mSeriesLoaded = false;
	}

	static void resetOfflineLoaded(final VideoDetailFragment fragment)
	{
		fragment.mOfflineLoaded = false;
	}

	// restarts the episode list from the first slice
	static void resetEpisodes(final VideoDetailFragment fragment)
	{
		// The first slice covers episodes 0 to 60. Both views are bound again to the emptied
		// detail after the pending load is cancelled, so a late result does not fill the list
		// again.
		fragment.mVideoDetail.setStart(0);
		fragment.mVideoDetail.setEnd(60);
		fragment.mSeriesLoaded = false;
		fragment.mOfflineLoaded = false;
		fragment.mPresenter.cancelLoad();
		fragment.mVideoDetail.clearVideos();
		fragment.mSeriesView.setVideoSeries(fragment.mVideoDetail);
		fragment.mDownloadPageView.setVideoSeries(fragment.mVideoDetail);
	}

	/**
	 * Shows the plain play state and the uncollected icon. It is used when no stored album exists.
	 */
	final void resetCollectState()
	{
		resetPlayState();
		mCollected = false;
		mCollectIcon.setImageResource(DrawableIds.detail_collect_ico);
	}

	final void resetPlayState()
	{
		mPlayPaddingView.setVisibility(View.VISIBLE);
		mHistoryTip.setVisibility(View.GONE);
		mPlayText.setText(StringIds.play);	
	}

	// shows the collect state and the last watched position of the stored album
	static void updatePlayHistory(final VideoDetailFragment fragment)
	{
		// With no stored record there is no favorite or history to show.
		if (fragment.mDbAlbum == null)
		{
			fragment.resetCollectState();
			return;
		}

		// The stored favorite flag is copied into the live album, so a later save carries the same
		// value.
		fragment.mCollected = fragment.mDbAlbum.favorite;
		fragment.mVideoDetail.getAlbum().favorite = fragment.mCollected;
		if (fragment.mCollected)
		{
			fragment.mCollectIcon.setImageResource(DrawableIds.detail_collected_ico);
		}
		else
		{
			fragment.mCollectIcon.setImageResource(DrawableIds.detail_collect_ico);
		}

		// An album that has never been watched shows the plain play button and no tip, even when
		// it is collected.
		if (!fragment.mDbAlbum.isWatched)
		{
			fragment.mPlayPaddingView.setVisibility(View.VISIBLE);
			fragment.mHistoryTip.setVisibility(View.GONE);
			fragment.mPlayText.setText(StringIds.play);
			fragment.mPlayIcon.setBackgroundResource(DrawableIds.play_normal_ico);
			return;
		}

		// The resume state is shown only when the stored site equals the current site. A watched
		// record from another site leaves the play views as they were.
		if (fragment.mDbAlbum.site != null && fragment.mDbAlbum.site.equals(fragment.mVideoDetail.getAlbum().site))
		{
			fragment.mPlayText.setText(StringIds.play_continue);
			fragment.mPlayIcon.setBackgroundResource(DrawableIds.play_continue_ico);
			fragment.mHistoryTip.setVisibility(View.VISIBLE);
			fragment.mPlayPaddingView.setVisibility(View.GONE);

			PlayParams current = fragment.mDbAlbum.current;
			String tip = fragment.context.getString(StringIds.last_time);
			// Types 1 and 6 share one wording, types 2, 3 and 4 each have their own, and any other
			// type keeps only the last_time prefix.
			switch (fragment.mDbAlbum.type)
			{
			case 1:
			case 6:
				tip += String.format(fragment.context.getString(StringIds.history_watch_to_normal), current.episode);
				break;
			case 2:
				tip += String.format(fragment.context.getString(StringIds.history_watch_to_tvplay), current.episode);
				break;
			case 3:
				tip += String.format(fragment.context.getString(StringIds.history_watch_to_tvshow), current.episode);
				break;
			case 4:
				tip += String.format(fragment.context.getString(StringIds.history_watch_to_comic), current.episode);
				break;
			default:
				break;
			}

			// A negative position means the episode was watched to the end, so the time part is
			// replaced by the watched_end text. Otherwise, for example, a position of 125000 is
			// shown through TimeUtils.formatTime after the episode text.
			if (current.position < 0)
			{
				fragment.mHistoryTip.setText(fragment.context.getString(StringIds.last_time)
						+ fragment.context.getString(StringIds.watched_end));
			}
			else
			{
				fragment.mHistoryTip.setText(tip + TimeUtils.formatTime(current.position));
			}
		}
	}

	/**
	 * Type 1 has no episode grid. It records 1 if any download entries were found and 0 otherwise;
	 * the download click then either starts a download or shows download_exist_tip.
	 */
	static void updateDownloadState(final VideoDetailFragment fragment)
	{
		if (fragment.mVideoType != 1)
		{
			fragment.mDownloadPageView.selectEpisodes(fragment.mVideos);
		}
		else if (fragment.mVideos != null && fragment.mVideos.size() > 0)
		{
			fragment.mDownloadState = 1;
		}
		else
		{
			fragment.mDownloadState = 0;
		}
	}

	/**
	 * On success, sets bit 1, fills the header and brief, and then branches: types other than 1
	 * start the episode load, while type 1 only queries downloads. History is loaded only when
	 * isDataLoaded is already true, which holds at once for type 1. On failure, clears bit 1,
	 * stops the spinner and shows the retry view for network errors or a toast for any other
	 * error.
	 */
	static void onDetailLoaded(final VideoDetailFragment fragment, final boolean success, final HttpCallBack.EXCEPTION_TYPE type)
	{
		if (success)
		{
			fragment.mDataLoadFlag |= 1;
			// The poster image takes the inset size computed in onCreateView. The URL is stored as
			// the view tag next to the displayImage call.
			fragment.mPosterImage.setLayoutParams(new RelativeLayout.LayoutParams(fragment.mImageWidth, fragment.mImageHeight));
			fragment.mPosterImage.setTag(fragment.mVideoDetail.getPosterUrl());
			fragment.mImageLoader.displayImage(fragment.mVideoDetail.getPosterUrl(), fragment.mPosterImage, fragment.mImageOptions);
			fragment.mTitleView.setText(fragment.mVideoDetail.getTitle());
			fragment.mYingyinBadge.setVisibility(fragment.mVideoDetail.isYingyin() ? View.VISIBLE : View.INVISIBLE);
			fragment.mBriefView.setVideoDetail(fragment.mVideoDetail, fragment.mVideoType);
			fragment.mActorView.setText(String.format(fragment.getString(StringIds.actor), fragment.mVideoDetail.getActors()));
			// The text from the line above is replaced for types 1 to 4. Types 3 and 4 show
			// presenters and genres instead of actors.
			switch (fragment.mVideoDetail.getVideoType())
			{
			case 1:
			case 2:
				fragment.mActorView.setText(String.format(fragment.getString(StringIds.actor), fragment.mVideoDetail.getActors()));
				break;
			case 3:
				fragment.mActorView.setText(String.format(fragment.getString(StringIds.presenter), fragment.mVideoDetail.getPresenters()));
				break;
			case 4:
				fragment.mActorView.setText(String.format(fragment.getString(StringIds.type), fragment.mVideoDetail.getTypes()));
				break;
			default:
				break;
			}
			fragment.updateRateText(fragment.mRateView, fragment.mVideoDetail);
			fragment.setupSeasonBar();
			fragment.displaySitesView();
			if (fragment.mVideoType != 1)
			{
				fragment.mPresenter.loadEpisodes(fragment.mVideoDetail);
			}
			else
			{
				fragment.mPresenter.queryDownloads(fragment.mVideoDetail, fragment.mVideos);
			}
			// For types other than 1, bit 2 is normally still clear here, so the page becomes
			// visible from onEpisodesLoaded instead.
			if (fragment.isDataLoaded())
			{
				fragment.mScrollView.setVisibility(View.VISIBLE);
				fragment.setLoading(false);
				fragment.mPresenter.loadHistory(fragment.mVideoDetail);
			}
		}
		else
		{
			// Only bit 1 is cleared; an episode bit that is already set stays set.
			fragment.mDataLoadFlag &= ~1;
			fragment.setLoading(false);
			switch (type)
			{
			case NET_EXCEPTION:
				fragment.mErrorView.show();
				break;
			default:
				Toast.makeText(fragment.context, StringIds.server_detail_error, Toast.LENGTH_LONG).show();
				break;
			}
		}
	}

	/**
	 * result carries extra data. On success, a Boolean false skips saveEpisodes and any other
	 * value, null included, saves. On failure, only an EXCEPTION_TYPE result produces an error
	 * message.
	 */
	static void onEpisodesLoaded(final VideoDetailFragment fragment, final boolean success, final Object result)
	{
		if (success)
		{
			// Bit 2 is set even when the episode list is empty. In that case none of the views
			// below are updated and loading is not turned off here.
			fragment.mDataLoadFlag |= 2;
			DownloadConfig album = fragment.mVideoDetail.getAlbum();
			List videos = album.episodes;
			if (videos != null && videos.size() != 0)
			{
				// The default current episode is the first one in list order when ascending and
				// the last one otherwise. For 12 episodes in descending order, index 11 is used.
				if (album.orderAscending)
				{
					album.current = (PlayParams) videos.get(0);
				}
				else
				{
					album.current = (PlayParams) videos.get(videos.size() - 1);
				}

				if (!(result instanceof Boolean && !(Boolean) result))
				{
					fragment.mPresenter.saveEpisodes(fragment.mVideoDetail);
				}

				// While the download page is open, it is refreshed and the download query runs
				// again, and the series view is left alone. Otherwise the series view is bound on
				// the first result and refreshed on later ones.
				if (fragment.mDownloadPageView.getVisibility() == View.VISIBLE)
				{
					fragment.mDownloadPageView.refresh();
					fragment.mPresenter.queryDownloads(fragment.mVideoDetail, fragment.mVideos);
				}
				else if (!fragment.mSeriesLoaded)
				{
					fragment.mSeriesView.setVideoSeries(fragment.mVideoDetail);
					fragment.mSeriesLoaded = true;
				}
				else
				{
					fragment.mSeriesView.refresh();
				}

				// The rate text, bars and sites are refreshed because the episode load can update
				// the detail object. The season and year setups do nothing once their guard flag
				// is set.
				fragment.updateRateText(fragment.mRateView, fragment.mVideoDetail);
				fragment.setupSeasonBar();
				fragment.setupYearBar();
				fragment.displaySitesView();
				fragment.showSeriesTab();
				// Reaching both bits here is what shows the page for types other than 1, and
				// history is loaded only once the page is shown.
				if (fragment.isDataLoaded())
				{
					fragment.mScrollView.setVisibility(View.VISIBLE);
					fragment.setLoading(false);
					fragment.mPresenter.loadHistory(fragment.mVideoDetail);
				}
			}
		}
		else
		{
			// Clears only the episode bit, so a later slice load can set it again.
			fragment.mDataLoadFlag &= ~2;
			fragment.setLoading(false);
			if (result instanceof HttpCallBack.EXCEPTION_TYPE)
			{
				HttpCallBack.EXCEPTION_TYPE type = (HttpCallBack.EXCEPTION_TYPE) result;
				switch (type)
				{
				case NET_EXCEPTION:
					fragment.mErrorView.show();
					break;
				default:
					Toast.makeText(fragment.context, StringIds.server_detail_error, Toast.LENGTH_LONG).show();
					break;
				}
			}
		}
	}

	/**
	 * With no sites the whole site row is hidden and the adapter list is left unchanged. Otherwise
	 * the list is replaced and the icon for the current site is loaded.
	 */
	final void displaySitesView()
	{
		if (mVideoDetail.getSites().size() == 0)
		{
			mSiteArrowArea.setVisibility(View.GONE);
		}
		else
		{
			mSiteArrowArea.setVisibility(View.VISIBLE);
			mSites.clear();
			mSites.addAll(mVideoDetail.getSites());
			mSitesAdapter.notifyDataSetChanged();

			ImageLoader.getInstance().displayImage(mVideoDetail.getSiteIconUrl(), mSiteIcon);
		}
	}

	/**
	 * Runs only for type 3 and only once. It reuses mSeasonBar to list years, so it takes the
	 * place of the season bar used by types 2 and 4.
	 */
	final void setupYearBar()
	{
		if (mYearsLoaded)
			return;
		if (mVideoType != 3)
			return;

		String[] years = mVideoDetail.getYears();

		if ((years == null) || (years.length <= 0))
			return;

		// The default index is 0. If no year equals the current year, the first year is selected
		// and is then written back as the current year. For years {a, b, c} with current b, index
		// 1 is chosen.
		int selected = 0;
		ArrayList list = new ArrayList();
		for (int j = 0; j < years.length; j++)
		{
			list.add(years[j]);
			if (mVideoDetail.getCurrentYear().equals(years[j]))
				selected = j;
		}

		mSeasonBar.setVisibility(View.VISIBLE);
		mSeasonBar.setItems(list);
		mSeasonBar.setSelection(selected);

		// The current year is written back from the selected index, which makes it match the bar.
		mVideoDetail.setCurrentYear(years[selected]);
		mYearsLoaded = true;

	}

	/**
	 * only tv and comic need season bar
	 */
	final void setupSeasonBar()
	{
		if (mSeasonsLoaded)
			return;
		
		// The bar appears only for types 2 and 4. Other types return here without setting
		// mSeasonsLoaded.
		if ((mVideoType != 4) && (mVideoType != 2))
			return;

		Season[] seasons = mVideoDetail.getSeasons();
		if ((seasons != null) && (seasons.length > 0))
		{
			ArrayList seasonNames = new ArrayList();
			for (Season season : seasons)
			{
				seasonNames.add(season.name);
			}
			mSeasonBar.setVisibility(View.VISIBLE);
			mSeasonBar.setItems(seasonNames);

			for (int j = 0; j < seasons.length; j++)
			{
				Season season = seasons[j];
				// Selects the season whose id equals this video's id. If none matches,
				// setSelection is not called.
				if (mVideoId.equals(season.id))
				{
					mSeasonBar.setSelection(j);
					break;
				}
			}
			// Set only when seasons exist, so an empty or null result lets a later call try again.
			mSeasonsLoaded = true;
		}
	}

	/**
	 * For type 1, only the detail bit is needed. For other types, both bits are needed: a flag of
	 * 1 returns false and 3 returns true.
	 */
	final boolean isDataLoaded()
	{
		if (mVideoType == 1)
		{
			return (mDataLoadFlag & 0x1) != 0;
		}
		else
		{
			return ((mDataLoadFlag & 0x1) != 0) && ((mDataLoadFlag & 0x2) != 0);
		}

	}

	/**
	 * Switches to the episode tab: the series view and its indicator are shown, and the brief view
	 * and its indicator are hidden.
	 */
	final void showSeriesTab()
	{
		mTabSeries.setVisibility(View.VISIBLE);
		mSeriesView.setVisibility(View.VISIBLE);
		mBriefView.setVisibility(View.GONE);

		mSeriesIndicator.setVisibility(View.VISIBLE);
		mBriefIndicator.setVisibility(View.GONE);
	}

	/**
	 * Does nothing until isDataLoaded is true. A watched stored record on the same site resumes
	 * from its saved episode. Otherwise type 1 plays the album's current entry, and other types
	 * play the first available episode. If the list is empty or no episode is available, nothing
	 * is launched.
	 */
	private void onPlay()
	{
		if (!isDataLoaded())
		{
			return;
		}
		// The site test is done on the live album's site, after checking that a record exists and
		// was watched.
		if (mDbAlbum != null && mDbAlbum.isWatched && mVideoDetail.getAlbum().site.equals(mDbAlbum.site))
		{
			// the stored record holds no episodes: the player gets the page's list
			mDbAlbum.episodes = mVideoDetail.getAlbum().episodes;
			if (mVideoType == 1 && mVideoDetail.isYingyin())
			{
				PlayerLauncher.launch(hostActivity, mDbAlbum, mDbAlbum.current);
			}
			else
			{
				PlayerLauncher.launch(hostActivity, mDbAlbum, mDbAlbum.current);
			}

		}
		else
		{
			DownloadConfig album = mVideoDetail.getAlbum();
			if (mVideoType == 1)
			{
				// just movie
				if (mVideoDetail.isYingyin())
				{
					PlayerLauncher.launch(hostActivity, album, album.current);
				}
				else
				{
					PlayerLauncher.launch(hostActivity, album, album.current);
				}
			}
			else
			{
				// For types other than 1, album.current is replaced by the first episode whose
				// available flag is set. For example, with flags false, true, true, index 1 is
				// played.
				List videos = album.episodes;
				if (videos.size() == 0)
					return;

				int idx = -1;
				for (int i = 0; i < videos.size(); i++)
				{
					if (((PlayParams) videos.get(i)).available)
					{
						idx = i;
						break;
					}
				}

				if (idx != -1)
				{
					album.current = ((PlayParams) videos.get(idx));
					PlayerLauncher.launch(hostActivity, album, album.current);
				}
			}
		}
	}

	/**
	 * Static entry point that takes the fragment and runs the storage, network and space checks
	 * before any download.
	 */
	static void requestDownload(final VideoDetailFragment fragment, final int index)
	{
		fragment.startDownloadWithChecks(index);
	}

	/**
	 * The checks run in order: external storage mounted, network available, more than 100 MB free
	 * (1024 * 1024 * 100 = 104857600 bytes), and Wi-Fi. Exactly 104857600 free bytes still counts
	 * as full. On a non-Wi-Fi network a confirm dialog is shown, built with this fragment and the
	 * index; on Wi-Fi the download starts at once.
	 */
	private void startDownloadWithChecks(final int index)
	{
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			if (!mNetworkHelper.isNetworkAvailable())
			{
				Toast.makeText(context, StringIds.network_not_available, Toast.LENGTH_LONG).show();
			}
			else
			{
				if (ScreenUtils.getAvailableSdcardSize() <= (long)1024 * 1024 * 100)
				{
					Toast.makeText(context, StringIds.task_sdcard_full_error, Toast.LENGTH_LONG).show();
				}
				else if (!mNetworkHelper.isWifi())
				{
					// The dialog receives a DownloadConfirmListener built with this fragment and
					// the index, and its title, message and button texts are set before show.
					PopupDialog dialog = new PopupDialog(hostActivity, new DownloadConfirmListener(this, index));
					((dialog
							.setTitle(dialog.getString(StringIds.downlaod_dialog_title)))
							.setMessage(dialog.getString(StringIds.dialog_not_wifi_download_message)))
							.setPositiveText(dialog.getString(StringIds.ok))
							.setNegativeText(dialog.getString(StringIds.cancel)).show();
				}
				else
				{
					doDownload(index);
				}
			}
		} else {
			Toast.makeText(context, StringIds.dialog_sdcard_message, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Skips every check in startDownloadWithChecks and goes straight to the download.
	 */
	static void confirmDownload(final VideoDetailFragment fragment, final int index)
	{
		fragment.doDownload(index);
	}

	/**
	 * Starts the download through the presenter, then marks it locally: types other than 1 select
	 * the episode on the download page, and type 1 sets mDownloadState to 1 so a second tap shows
	 * download_exist_tip.
	 */
	private void doDownload(final int index)
	{
		mPresenter.download(mVideoDetail, index);

		if (mVideoType != 1)
			mDownloadPageView.selectEpisode(index);
		else
			mDownloadState = 1;
		Toast.makeText(context, StringIds.download_tip, Toast.LENGTH_SHORT).show();
	}

	/**
	 * -1 means not yet known, and the type 1 download click then does nothing. 0 means nothing
	 * downloaded, and 1 means a download exists or was just started.
	 */
	int mDownloadState = -1;

	/**
	 * While the download page is visible, back closes only that page: it restores the series list
	 * through the presenter, leaves download mode, and puts back the title and collect area.
	 * Otherwise the host activity finishes with a slide-out animation.
	 */
	public final void onBackPressed()
	{
		if (mDownloadPageView.getVisibility() == View.VISIBLE)
		{
			setLoading(false);
			if (mPresenter.restoreSeries(mVideoDetail))
			{
				mSeriesView.refresh();
			}
			mPresenter.exitDownloadMode(mVideoDetail);

			mDownloadPageView.setVisibility(View.GONE);

			mTitleText.setText(StringIds.movie_detail_header_title);
			
			mCollectArea.setVisibility(View.VISIBLE);
		}
		else
		{
			hostActivity.finish();
			hostActivity.overridePendingTransition(AnimIds.in_from_left, AnimIds.out_to_right);
		}
	}

	/**
	 * Type 1 shows the rating, or no_rate when the rating is 0 or below, and returns early. Other
	 * types format the update episode into a type-specific pattern. For any type outside 1 to 4,
	 * format stays empty and the text becomes empty.
	 */
	private void updateRateText(final TextView target, final SeriesInfo video)
	{
		String format = "";
		String serie = "";
		boolean finish = video.isFinish();
		switch (mVideoType)
		{
		case 1:
			if (video.getRating() > 0)
			{
				serie = String.format(context.getString(StringIds.rating_format_detail), video.getRating());
			}
			else
			{
				serie = String.format(context.getString(StringIds.no_rate));
			}
			target.setText(serie);
			return;
			
		case 2:
			// The finished wording is used only when the series is finished and the update episode
			// equals the total. A finished series whose counts differ still shows the update
			// wording.
			if (finish && video.getUpdateEpisode().equals(video.getTotalEpisodes()))
				format = context.getString(StringIds.tvplay_finish_format);
			else
				format = context.getString(StringIds.update_to_tvplay);
			break;
		case 3:
			format = context.getString(StringIds.update_to_tvshow);
			break;
		case 4:
			if (finish && video.getUpdateEpisode().equals(video.getTotalEpisodes()))
				format = context.getString(StringIds.comic_finish_format);
			else
				format = context.getString(StringIds.update_to_comic);
			break;
		}

		serie = String.format(format, video.getUpdateEpisode());

		target.setText(serie);
	}

	/**
	 * Static entry point. It loads a slice without clearing the episode bit, so the page keeps
	 * counting as loaded while the slice arrives.
	 */
	static void loadSlice(final VideoDetailFragment fragment, final int sliceNo)
	{
		fragment.loadEpisodesSlice(sliceNo, false);
	}

	// each slice holds 60 episodes
	private void loadEpisodesSlice(final int sliceNo, final boolean flipPage)
	{
		// Returns at once when the presenter reports the detail as not sliced, and no range is
		// changed.
		if (!VideoDetailPresenter.isSliced(mVideoDetail))
			return;
		
		// Finished series count slices from the start: slice 2 covers episodes 120 to 180.
		// Unfinished series count from the end: with 5 slices, slice 0 covers 240 to 300 and slice
		// 4 covers 0 to 60.
		if (mVideoDetail.isFinish())
		{
			mVideoDetail.setStart(sliceNo * 60);
			mVideoDetail.setEnd((1 + sliceNo) * 60);
		}
		else 
		{
			int all = mVideoDetail.getSliceCount();
			mVideoDetail.setStart((all - 1 - sliceNo) * 60);
			mVideoDetail.setEnd((all - sliceNo) * 60);
		}
		
		// A flipped page clears bit 2, so isDataLoaded is false until the new slice arrives and
		// sets it again.
		if (flipPage)
			mDataLoadFlag &= ~STATE_SECOND;
		
		mPresenter.loadEpisodes(mVideoDetail);
		setLoading(true);
	}

	/**
	 * Static entry point for changing pages: it loads the slice and marks the episodes as not
	 * loaded until they arrive.
	 */
	static void flipSlice(final VideoDetailFragment fragment, final int sliceNo)
	{
		fragment.loadEpisodesSlice(sliceNo, true);
	}

	/**
	 * The view id selects the action. Most actions also send a statistics event, and collect and
	 * download change state only after isDataLoaded is true.
	 */
	@Override
	public void onClick(final View view)
	{
		final int id = view.getId();
		if (id == ViewIds.detail_titlebar_back)
		{
			onBackPressed();
		}
		else if (id == ViewIds.collect)
		{
			// The statistics event is sent before the loaded check, so it is counted even when the
			// tap has no other effect.
			if (mCollected)
			{
				StatisticsHelper.getInstance();
				StatisticsHelper.onEvent(context, 10028);
			}
			else
			{
				StatisticsHelper.getInstance();
				StatisticsHelper.onEvent(context, 10027);
			}

			if (isDataLoaded())
			{
				if (!mCollected)
				{
					mCollectIcon.setImageResource(DrawableIds.detail_collected_ico);
					mPresenter.setCollected(mVideoDetail.getAlbum(), true);
					Toast.makeText(context, context.getString(StringIds.favorite_info_add), Toast.LENGTH_SHORT).show();
				}
				else
				{
					mCollectIcon.setImageResource(DrawableIds.detail_collect_ico);
					mPresenter.setCollected(mVideoDetail.getAlbum(), false);
					Toast.makeText(context, context.getString(StringIds.favorite_info_remove), Toast.LENGTH_SHORT).show();
				}
				// The flag is flipped only after the icon, the presenter and the toast have used
				// the old value.
				mCollected = !mCollected;
			}
		}
		else if (id == ViewIds.site_arrow_area)
		{
			if (mSiteList.getVisibility() != View.VISIBLE)
			{
				StatisticsHelper.getInstance();
				StatisticsHelper.onEvent(context, 10029);
			}

			// A tap toggles the site list. Opening it also moves the small arrow under the arrow
			// icon.
			boolean show = (mSiteList.getVisibility() == View.VISIBLE);
			if (show)
			{
				mSitesArrow.setVisibility(View.GONE);
				mSiteList.setVisibility(View.GONE);
				mArrowIcon.setImageResource(DrawableIds.detail_sites_expand);
			}
			else
			{
				mSitesArrow.setVisibility(View.VISIBLE);
				mSiteList.setVisibility(View.VISIBLE);
				mArrowIcon.setImageResource(DrawableIds.detail_sites_shrink);

				final Rect rect = new Rect();
				mArrowIcon.getGlobalVisibleRect(rect);
				// The arrow's left padding is the icon's horizontal centre in window coordinates
				// minus 10 dp. For example, left 600 and width 40 give 620, and with 10 dp equal
				// to 20 px the padding is 600.
				int offset = rect.left + rect.width() / 2;
				int margin = StringUtils.dipToPx(context, 10F);
				int leftPadding = offset - margin;
				mSitesArrow.setPadding(leftPadding, 0, 0, 0);
			}

		}
		else if (id == ViewIds.tab_series)
		{
			showSeriesTab();
		}
		else if (id == ViewIds.tab_brief)
		{
			mTabBrief.setVisibility(View.VISIBLE);
			mSeriesView.setVisibility(View.GONE);
			mBriefView.setVisibility(View.VISIBLE);

			mSeriesIndicator.setVisibility(View.GONE);
			mBriefIndicator.setVisibility(View.VISIBLE);

			StatisticsHelper.getInstance();
			StatisticsHelper.onEvent(context, 10032);
		}
		else if (id == ViewIds.play)
		{
			onPlay();
			StatisticsHelper.getInstance();
			StatisticsHelper.onEvent(context, 10030);
		}
		else if (id == ViewIds.download)
		{
			if (isDataLoaded())
			{
				if (mVideoType == 1)
				{
					// Type 1 downloads directly with index 0, shows a notice if a download already
					// exists, and does nothing while the state is still unknown.
					if (mDownloadState == -1)
					{
					}
					else if (mDownloadState == 0)
					{
						startDownloadWithChecks(0);
					}
					else if (mDownloadState == 1)
					{
						Toast.makeText(context, StringIds.download_exist_tip, Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					mPresenter.enterDownloadMode(mVideoDetail);
					
					mDownloadPageView.setVisibility(View.VISIBLE);
					mTitleText.setText(StringIds.movie_detail_offline_download);
					
					mCollectArea.setVisibility(View.GONE);
					
					// The first time the page opens, it loads slice 0 and binds the view. Later
					// openings reload the current slice if the detail is sliced and refresh the
					// view. Either way, the download query runs afterwards.
					if (!mOfflineLoaded)
					{
						loadEpisodesSlice(0, false);
						
						mDownloadPageView.setVideoSeries(mVideoDetail);
						mOfflineLoaded = true;
					}
					else
					{
						if (VideoDetailPresenter.isSliced(mVideoDetail))
						{
							mPresenter.reloadSlice(mVideoDetail);
						}
						mDownloadPageView.refresh();
					}

					mPresenter.queryDownloads(mVideoDetail, mVideos);
				}
			}

			StatisticsHelper.getInstance();
			StatisticsHelper.onEvent(context, 10031);
		}
		else if (id == ViewIds.detail_titlebar_download)
		{
			// Opens LocalActivity with a slide-in animation.
			startActivity(new Intent(hostActivity, LocalActivity.class));
			hostActivity.overridePendingTransition(AnimIds.in_from_right, AnimIds.out_to_left);

			StatisticsHelper.getInstance();
			StatisticsHelper.onEvent(context, 10033);
		}
	}
}
