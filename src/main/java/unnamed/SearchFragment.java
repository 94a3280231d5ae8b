/*
 * Drives a video search screen: hot words at first, suggestions while typing, and results shown
 * either as a native merged list or as a web page placed in the list footer. Requests go through
 * SearchManager with this fragment's handler, and SearchHandler turns the replies into calls to
 * the handle* methods. Those methods fill the shared lists and switch which views are visible. The
 * listener classes hold this fragment and reach its package fields and static bridge methods. The
 * view tree is built once in onCreateView, and the hot-word request starts in onViewCreated once
 * that tree exists.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.net.HttpCallBack;
import com.baidu.video.ui.SearchActivity;
import com.baidu.video.ui.VideoDetailActivity;
import com.baidu.video.ui.widget.ErrorView;
import com.baidu.video.ui.widget.KeywordsFlow;
import com.baidu.video.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchFragment extends BasePageFragment implements View.OnClickListener {
  static final String TAG = SearchFragment.class.getSimpleName();
  SearchActivity searchActivity;

  SearchManager searchManager;

  /**
   * Adapter over fixedItems; its rows come first in the merged list.
   */
  SearchAlbumAdapter fixedAdapter;

  SuggestAdapter suggestAdapter;

  SearchTabAdapter tabAdapter;

  ListView resultList;

  /**
   * head view => SearchAlbumAdapter
   * 
   * tab => tabAdapter
   * 
   * normal list_item => normalAdapter
   */
  MergeAdapter mergeAdapter;

  /**
   * Album rows from the latest search refresh. The indexes given to openVideo, playEpisode and
   * openDetail point into this list.
   */
  List fixedItems = new LinkedList();

  SearchResultAdapter normalAdapter;
  /**
   * Holds the web view and its loading view, and serves as the list footer while in web mode.
   */
  ViewGroup webContainer;
  private View titleBackView;
  /**
   * Normal rows: replaced on a new search and extended by each load-more page.
   */
  List normalItems = new LinkedList();
  Button clearButton;

  EditText keywordEdit;

  KeywordsFlow hotwordFlow;

  HotWordData hotWordData;

  ListView suggestList;

  SuggestData suggestData;

  /**
   * When this is false, the next text change requests no suggestions and sets it back to true.
   */
  boolean autoSuggest = true;

  /**
   * Created during field initialization with this fragment, so it already exists when onCreateView
   * hands it to SearchManager.
   */
  Handler handler = new SearchHandler(this);

  SearchData searchData;
  LoadMoreView loadMoreFooter;
  ErrorView errorView;

  LoadingView webLoadingView;
  WebView webView;

  /**
   * Read by loadMore, which only pages while in normal mode.
   */
  boolean isNormalMode;

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    // With no container there is nothing to attach to, so no view is returned.
    if (container == null)
      return null;

    // The views, adapters and data holders are built only on the first call; later calls reuse
    // rootView.
    if (rootView == null) {
      searchActivity = (SearchActivity) hostActivity;
      context = hostActivity.getBaseContext();
      searchManager = new SearchManager(context, handler);

      hotWordData = new HotWordData();
      suggestData = new SuggestData();
      searchData = new SearchData();

      isNormalMode = true;
      rootView = (ViewGroup) hostActivity.getLayoutInflater().inflate(
          LayoutIds.search_frame, null);
      // The window pans instead of resizing when the keyboard opens.
      hostActivity.getWindow().setSoftInputMode(
          WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

      loadMoreFooter = new LoadMoreView(context);

      titleBackView = rootView.findViewById(ViewIds.titlebar_back);
      keywordEdit = (EditText) rootView.findViewById(ViewIds.keyworkd_text);
      clearButton = (Button) rootView.findViewById(ViewIds.keyworkd_clear);
      searchButton = (Button) rootView.findViewById(ViewIds.search_button);
      hotwordFlow = (KeywordsFlow) rootView.findViewById(ViewIds.hotword_area);
      resultList = (ListView) rootView.findViewById(ViewIds.list_view);
      suggestList = (ListView) rootView.findViewById(ViewIds.suggest_list);
      errorView = (ErrorView) rootView.findViewById(ViewIds.tips_no_connection);

      // webview
      webContainer = (ViewGroup) ((LayoutInflater) context
          .getSystemService("layout_inflater")).inflate(
          LayoutIds.basic_webview, null);
      webLoadingView = (LoadingView) webContainer
          .findViewById(ViewIds.webloadingview);
      webLoadingView.setText(StringIds.browser_loading_tip);
      webView = (WebView) webContainer.findViewById(ViewIds.webview);
      // JavaScript runs, but pages may not open new windows on their own.
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
      webView.getSettings().setUseWideViewPort(true);
      webView.getSettings().setLoadWithOverviewMode(true);
      webView.getSettings().setBuiltInZoomControls(true);
      webView.getSettings().setSupportZoom(true);
      webView.getSettings().setLoadsImagesAutomatically(true);
      webView.getSettings().setDatabaseEnabled(true);
      webView.getSettings().setDomStorageEnabled(true);
      webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
      webView.setWebViewClient(new SearchWebViewClient(this));

      mergeAdapter = new MergeAdapter();
      fixedAdapter = new SearchAlbumAdapter(context, fixedItems);
      normalAdapter = new SearchResultAdapter(context, normalItems);
      tabAdapter = new SearchTabAdapter(context);
      tabAdapter.setOnTabClickListener(tabClickListener);
      // The add order sets the row order (fixed, tab, normal). ResultItemClickListener's position
      // arithmetic relies on that order.
      mergeAdapter.addAdapter("fixed", fixedAdapter);
      mergeAdapter.addAdapter("tab", tabAdapter);
      mergeAdapter.addAdapter("normal", normalAdapter);

      // Results stay hidden until a search reply arrives.
      resultList.setVisibility(View.GONE);

      loadMoreFooter.setVisibility(View.GONE);
      resultList.addFooterView(loadMoreFooter, null, true);
      resultList.setAdapter(mergeAdapter);
      // Keyword input is capped at 64 characters.
      keywordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
          64) });
      resultList.setOnItemClickListener(resultItemListener);
      resultList.setOnScrollListener(resultScrollListener);

      suggestAdapter = new SuggestAdapter(context, suggestData);
      suggestList.setAdapter(suggestAdapter);
      suggestList.setOnItemClickListener(suggestItemListener);
      suggestList.setOnScrollListener(suggestScrollListener);
      
      fixedAdapter.setOnItemClickListener(fixedItemListener);
      keywordEdit.setOnEditorActionListener(editorActionListener);
      keywordEdit.addTextChangedListener(searchTextWatcher);

      titleBackView.setOnClickListener(this);
      clearButton.setOnClickListener(this);
      searchButton.setOnClickListener(this);

      hotwordFlow.setDuration(800l);
      hotwordFlow.setOnItemClickListener(hotWordClickListener);
      hotwordFlow.setOnFlingListener(keyboardCallback);
      errorView.setOnClickListener(errorClickListener);

      // Starts in web mode: the normal adapter and the load-more footer are swapped out for the
      // web container. The keyword is still empty at this point, so loadSearchPage loads nothing.
      switchMode("web");
    }

    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public final void onViewCreated(Bundle args) {
    super.onViewCreated(args);
    // The hot-word request starts once the views exist; its reply comes back as message 1 or 2.
    searchManager.startFeedRequest(hotWordData);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Sent through the handler, so the fragment listener is told after onResume has returned.
    handler.sendEmptyMessage(MSG_FRAGMENT_ON_RESUME);
  }

  /**
   * Loads the web search page for the current keyword.
   */
  final void loadSearchPage() {
    // isAdded guards getString, which needs the fragment to be attached.
    if (isAdded()) {
      String wd = keywordEdit.getText().toString();
      if (!TextUtils.isEmpty(wd)) {
        // The keyword, a space and a localized suffix are URL-encoded together into the wd
        // parameter of the app address's /s path.
        String url = String.format(ApiAddressProvider.appAddress + "/s?wd=%s", UrlUtils.encode(wd + " "
            + getString(StringIds.yingyin)));
        webView.loadUrl(url);

      }
    }
  }

  /**
   * Hides the suggestion list or goes back to the hot words.
   * 
   * @return true if the back press was handled
   */
  public final boolean handleBack() {
    // An open suggestion list is closed first. Only when none is open do the results give way to
    // the hot words, and only if there are hot words to show.
    if (suggestList.getVisibility() == View.VISIBLE) {
      suggestList.setVisibility(View.GONE);
    } else if (hotwordFlow.getVisibility() != View.VISIBLE
        && hotWordData.hotWords.size() > 0) {
      resultList.setVisibility(View.GONE);
      suggestList.setVisibility(View.GONE);
      hotwordFlow.setVisibility(View.VISIBLE);
    } else {
      // Returning false lets the caller run the default back action.
      return false;
    }
    return true;
  }

  /**
   * On failure nothing changes, so the current view stays as it was.
   */
  void handleHotSearchResult(boolean successed) {
    if (successed) {
      // An empty hot-word list hides the area instead of showing an empty flow.
      hotwordFlow
          .setVisibility(hotWordData.hotWords.size() > 0 ? View.VISIBLE
              : View.GONE);
      hotwordFlow.setHotTopics(hotWordData.hotWords);
    }
  }

  void handleSuggestionResult(boolean successed) {
    if (successed) {
      // Suggestions take the place of the hot-word area; an empty reply hides the list as well.
      hotwordFlow.setVisibility(View.GONE);
      suggestList
          .setVisibility(suggestData.suggestions.size() > 0 ? View.VISIBLE
              : View.GONE);
      suggestAdapter.setSuggestions(suggestData.suggestions);
      suggestAdapter.notifyDataSetChanged();
    }
  }

  void handleRefreshSearchResult(boolean successed,
      HttpCallBack.EXCEPTION_TYPE exp) {
    if (successed) {
      // A new search replaces both lists rather than appending to them.
      fixedItems.clear();
      normalItems.clear();
      fixedItems.addAll(searchData.getFixedItems());
      normalItems.addAll(searchData.getNormalItems());

      resultList.setVisibility(View.VISIBLE);
      // With no rows the footer stays hidden. Otherwise it gets this page's normal-item count and
      // whether more pages exist.
      if (fixedItems.size() + normalItems.size() == 0) {
        loadMoreFooter.setVisibility(View.GONE);
      } else {
        loadMoreFooter.update(searchData.getNormalItems().size(),
            searchData.hasMore());
      }

      // The web page is reloaded for the same keyword, so both modes show the same search.
      loadSearchPage();

      mergeAdapter.notifyDataSetChanged();
      // The list scrolls back to the top only when there is a row to select.
      if (fixedItems.size() + normalItems.size() > 0)
        resultList.setSelection(0);
    } else {
      // Only a network failure shows the error view; other failure types leave the screen as it
      // is.
      switch (exp) {
      case NET_EXCEPTION:
        errorView.show();
        break;
      }
    }
  }

  void handleLoadMoreResult(boolean successed,
      HttpCallBack.EXCEPTION_TYPE exp) {
    if (successed) {
      // Appends the items searchData now reports to the rows already shown.
      normalItems.addAll(searchData.getNormalItems());
      mergeAdapter.notifyDataSetChanged();
      loadMoreFooter.update(searchData.getNormalItems().size(),
          searchData.hasMore());
    } else {
      // A failed page load leaves the rows and the footer unchanged.
      switch (exp) {
      case NET_EXCEPTION:
        break;
      }
    }
  }

  void startSuggestion() {
    String keyword = keywordEdit.getText().toString();
    // Empty or whitespace-only text sends no request and leaves the hot words as they are.
    if (isValidKeyword(keyword)) {
      hotwordFlow.setVisibility(View.GONE);
      searchManager.requestSuggestion(keyword, suggestData);
    }
  }

  void search(String keyword, boolean fromHotWord) {
    if (TextUtils.isEmpty(keyword)) {
      ToastUtil.show(searchActivity.getApplicationContext(),
          getString(StringIds.search_empty_keywords_warning));
    } else {
      // Cleared so that setKeywordText, which the hot-word and suggestion listeners call right
      // after this, does not start a new round of suggestions. SearchTextWatcher sets it back on
      // that text change.
      autoSuggest = false;
      resultList.setVisibility(View.GONE);
      hotwordFlow.setVisibility(View.GONE);
      suggestList.setVisibility(View.GONE);
      // Every result view stays hidden until the reply arrives as message 5 or 6.
      loadMoreFooter.setVisibility(View.GONE);

      // The previous search's data is dropped before the new request fills searchData.
      searchData.clear();
      mergeAdapter.notifyDataSetChanged();
      int searchType = SearchData
          .getSearchType(AppConfig.searchType);
      searchManager.startSearch(keyword, searchType, searchData);

      hideSoftInput(keywordEdit);

      // Hot-word searches log event 10050 under "search" with the keyword; typed searches log only
      // the keyword.
      if (fromHotWord) {
        StatisticsHelper.init();
        StatisticsHelper.onEvent(context, 10050,
            "search", keyword);
      } else {
        StatisticsHelper.init();
        StatisticsHelper.onEvent(context, keyword);
      }
    }
  }

  /**
   * Requests the next page of normal results when possible.
   */
  static void loadMore(SearchFragment searchFragment) {
    // Any one of four checks skips the request: web mode, a search still running, no further
    // pages, or no normal rows yet. onScroll calls this repeatedly, so the isSearching check keeps
    // requests to one at a time.
    if (!searchFragment.isNormalMode) {
      return;
    }

    if (searchFragment.searchManager.isSearching()) {
      return;
    }

    if (!searchFragment.searchData.hasMore()) {
      return;
    }

    if (!(searchFragment.searchData.getNormalItems().size() > 0)) {
      return;
    }

    searchFragment.searchManager.startMoreSearch(searchFragment.searchData);
  }

  static boolean hideKeyboardFor(SearchFragment searchFragment, EditText editText) {
    return searchFragment.hideSoftInput(editText);
  }

  private boolean hideSoftInput(final EditText view) {
    if (view == null)
      return false;
    InputMethodManager imm = (InputMethodManager) searchActivity
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    // The keyboard is hidden only when it is active for this view; the result tells whether it was
    // hidden.
    if (imm != null && imm.isActive(view)) {
      return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    return false;
  }

  /**
   * Returns false and leaves the box unchanged when the box is null or the text is empty.
   */
  static boolean setKeywordText(EditText edit, String text) {
    if (edit != null && !TextUtils.isEmpty(text)) {
      edit.setText(text);
      Editable editable = edit.getText();
      // The caret moves to the end, so further typing goes after the keyword.
      Selection.setSelection(editable, editable.length());
      return true;
    } else {
      return false;
    }
  }

  static boolean isValidKeywordStatic(String keyword) {

    return isValidKeyword(keyword);
  }

  private static boolean isValidKeyword(String keyword) {
    // Checking the trimmed text as well means a keyword is also judged by its content without
    // surrounding spaces, so "  " is tested as its trimmed form.
    boolean bValidKeyword = (!StringUtils.isEmpty(keyword) && !StringUtils
        .isEmpty(keyword.trim()));
    return bValidKeyword;
  }

  /**
   * Switches the result list between the native list ("normal") and the web page.
   * 
   * @param mode
   */
  private void switchMode(String mode) {
    // A null mode changes nothing but still refreshes the adapter.
    if (null != mode) {
      if (mode.equals("normal")) {
        // Normal mode re-adds the normal adapter and swaps the web footer for the load-more
        // footer. The second count check adds loadMoreFooter only if no footer is left, so it is
        // never added twice.
        mergeAdapter.addAdapter("normal", normalAdapter);
        if (resultList.getFooterViewsCount() > 0) {
          resultList.removeFooterView(webContainer);
        }
        if (resultList.getFooterViewsCount() == 0) {
          resultList.addFooterView(loadMoreFooter, null, true);
        }
        isNormalMode = true;
      } else {
        // Web mode drops the normal rows and puts the web container in the footer slot in place of
        // loadMoreFooter.
        mergeAdapter.removeAdapter("normal");
        if (resultList.getFooterViewsCount() > 0) {
          resultList.removeFooterView(loadMoreFooter);
        }
        if (resultList.getFooterViewsCount() == 0) {
          resultList.addFooterView(webContainer);
        }

        // The page loads only on the first switch; later switches keep the page already shown.
        if (webView.getUrl() == null) {
          loadSearchPage();
        }

        isNormalMode = false;
      }
    }

    if (null != mergeAdapter) {
      mergeAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 
   * @param itemIndex
   */
  void openVideo(int itemIndex) {
    VideoItem videoItem = (VideoItem) fixedItems.get(itemIndex);
    ArrayList playSources = videoItem.getSources();
    if (playSources != null && playSources.size() != 0) {
      // Only the first play source is used.
      VideoSource playSource = (VideoSource) playSources.get(0);

      String downloadTitle = "";
      String url = "";

      ArrayList episodes = playSource.episodes;
      // With episodes, the title gets the item's index appended and the first episode's URL is
      // played. Without episodes, the source name serves as the URL.
      if (episodes != null && episodes.size() > 0) {
        downloadTitle = videoItem.getTitle() + videoItem.getIndex();
        url = ((Episode) episodes.get(0)).playUrl;
      } else {
        downloadTitle = videoItem.getTitle();
        url = playSource.name;
      }

      PlayParams playParams = new PlayParams(videoItem.getId(), downloadTitle, url,
          videoItem.getType());
      playParams.index = videoItem.getIndex() + "";
      DownloadConfig downloadConfig = new DownloadConfig();
      downloadConfig.id = videoItem.getId();
      downloadConfig.title = videoItem.getTitle();
      // The download config takes the source name as its URL, even when playback uses an episode
      // URL.
      downloadConfig.url = playSource.name;
      downloadConfig.current = playParams;
      downloadConfig.type = videoItem.getType();

      // Paid items play the paid URL with type 6 and index "1". The download config's type changes
      // too, but its URL stays the source name.
      if (videoItem.isPaid()) {
        playParams.url = videoItem.getPaidUrl();
        playParams.type = 6;
        downloadConfig.type = 6;
        playParams.index = "1";
      }

      PlayerLauncher.launch(hostActivity, downloadConfig, playParams);
    }
  }

  /**
   * 
   * @param itemIndex
   * @param episodeIndex
   */
  void playEpisode(int itemIndex, int episodeIndex) {
    VideoItem videoItem = (VideoItem) fixedItems.get(itemIndex);
    ArrayList playSources = videoItem.getSources();
    if (playSources != null && playSources.size() != 0) {
      VideoSource playSource = (VideoSource) playSources.get(0);
      ArrayList episodes = playSource.episodes;
      // An episode index past the end launches nothing.
      if (episodes != null && episodeIndex < episodes.size()) {
        // For example, a built title "Show" and an episode number of 3 give the title "Show3" and
        // the index "3".
        String episode = "" + (((Episode) episodes.get(episodeIndex)).number);

        String playTitle = buildTitle(videoItem) + episode;
        String url = ((Episode) episodes.get(episodeIndex)).playUrl;

        PlayParams playParams = new PlayParams(videoItem.getId(), playTitle,
            url, videoItem.getType());
        playParams.index = episode;
        DownloadConfig downloadConfig = new DownloadConfig();
        downloadConfig.type = videoItem.getType();
        downloadConfig.id = videoItem.getId();
        downloadConfig.title = buildTitle(videoItem);
        downloadConfig.url = playSource.name;
        downloadConfig.current = playParams;

        PlayerLauncher.launch(hostActivity, downloadConfig, playParams);
      }
    }
  }

  private String buildTitle(VideoItem videoItem) {
    String title = videoItem.getTitle();
    // A season suffix is added only when the season is above 0.
    if (videoItem.getSeason() > 0) {
      String seasonString = "";
      // Type 2 uses the comic format only when seasonType is 2, and the TV format otherwise; every
      // other type uses the comic format. For example, type 5 with season 2 gets the comic format
      // filled with 2.
      switch (videoItem.getType()) {
      case 2:
        if (videoItem.getSeasonType() == 1) {
          seasonString = String.format(
              context.getString(StringIds.tv_season_format),
              videoItem.getSeason());
        } else if (videoItem.getSeasonType() == 2) {
          seasonString = String.format(
              context.getString(StringIds.comic_season_format),
              videoItem.getSeason());
        } else {
          seasonString = String.format(
              context.getString(StringIds.tv_season_format),
              videoItem.getSeason());
        }
        break;
      default:
        seasonString = String.format(
            context.getString(StringIds.comic_season_format),
            videoItem.getSeason());
        break;
      }
      title += seasonString;
    }
    return title;
  }

  /**
   * 
   * @param itemIndex
   */
  void openDetail(int itemIndex) {
    VideoItem videoItem = (VideoItem) fixedItems.get(itemIndex);

    // The detail screen receives the item's id and type as extras and slides in from the right.
    Intent intent = new Intent(hostActivity, VideoDetailActivity.class);
    intent.putExtra("videoid", videoItem.getId());
    intent.putExtra("videoType", videoItem.getType());
    startActivity(intent);
    hostActivity.overridePendingTransition(AnimIds.in_from_right,
        AnimIds.out_to_left);
  }

  /**
   * Equals -10000, which keeps it apart from the codes -1 and 1 to 11 that SearchHandler also
   * handles.
   */
  static final int MSG_FRAGMENT_ON_RESUME = -1 * 10 * 1000;
  private Button searchButton;

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == ViewIds.titlebar_back) {
      hostActivity.finish();
      hostActivity.overridePendingTransition(AnimIds.in_from_left,
          AnimIds.out_to_right);
    } else if (id == ViewIds.keyworkd_clear) {
      // Clearing the text triggers SearchTextWatcher, which hides the clear button and the
      // suggestions and turns autoSuggest back on.
      keywordEdit.setText("");
    } else if (id == ViewIds.search_button) {
      search(keywordEdit.getText().toString(), false);
    }
  }

  /**
   * Static bridges let the listener classes change this state and call the private switchMode.
   */
  static void enableAutoSuggest(SearchFragment fragment) {
    fragment.autoSuggest = true;
  }

  static void switchModeFor(SearchFragment fragment, String mode) {
    fragment.switchMode(mode);
  }

  /**
   * These listeners are created during construction, before onCreateView attaches them to views.
   */
  private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(
      this);
  private TextWatcher searchTextWatcher = new SearchTextWatcher(this);
  private View.OnClickListener hotWordClickListener = new HotWordClickListener(
      this);
  private FlingListener keyboardCallback = new KeyboardCallback(
      this);
  private View.OnClickListener errorClickListener = new SearchErrorViewClickListener(
      this);
  private View.OnClickListener tabClickListener = new TagClickListener(
      this);
  private SearchItemListener fixedItemListener = new InnerViewClickListener(
      this);
  private AbsListView.OnScrollListener suggestScrollListener = new ScrollStateListener(
      this);
  private AdapterView.OnItemClickListener suggestItemListener = new SuggestItemClickListener(
      this);
  private AdapterView.OnItemClickListener resultItemListener = new ResultItemClickListener(
      this);
  private AbsListView.OnScrollListener resultScrollListener = new SearchLoadMoreScrollListener(
      this);
}
