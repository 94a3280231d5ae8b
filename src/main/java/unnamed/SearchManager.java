/*
 * Runs the search screen's four kinds of request through the shared request queue, and each kind
 * reports through its own callback to the handler. The message pairs are 1/2 for the feed, 3/4 for
 * suggestions, 5/6 for searches and 7/8 for loading more results. Suggestions and searches cancel
 * and replace any earlier request of their kind, while the feed and load-more requests are built
 * once and reused. The package-visible searching flag is set when a search or load-more request is
 * queued and is cleared by their callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class SearchManager
  extends ContextHandlerBase
{
  static final String TAG = SearchManager.class.getSimpleName();
  private Context appContext;
  private RequestQueue requestManager;
  private FeedRequest feedRequest;
  private SearchRequest searchRequest;
  private SearchRequest moreRequest;
  private SuggestRequest suggestRequest;
  private RequestCallback feedCallback = new KeywordCallback(this);
  private RequestCallback suggestCallback = new SuggestionCallback(this);
  private RequestCallback searchCallback = new SearchResultCallback(this);
  private RequestCallback moreCallback = new MoreResultCallback(this);
  boolean searching = false;

  protected SearchManager(Context context, Handler handler)
  {
    super(context, handler);
    this.requestManager = RequestQueueFactory.getInstance(this.context);
  }

  public final void startFeedRequest(HotWordData hotWordData)
  {
    // The request is built on the first call with that call's data and re-added on every later
    // call.
    if (this.feedRequest == null)
      this.feedRequest = new FeedRequest(this.feedCallback, hotWordData);
    this.requestManager.add(this.feedRequest);
  }

  public final void requestSuggestion(String keywords, SuggestData data)
  {
    String tag = TAG; new StringBuilder("startRequestSuggestion..keywords=").append(keywords);
    if (this.suggestRequest != null)
    {
      this.requestManager.cancel(this.suggestRequest);
      this.suggestRequest = null;
    }

    data.keywords = keywords;
    this.suggestRequest = new SuggestRequest(this.suggestCallback, data);
    this.requestManager.add(this.suggestRequest);
  }

  public final void startSearch(String keyWord, int type, SearchData data)
  {
    String tag = TAG; new StringBuilder("startSearch..keyWord=").append(keyWord).append(", type=").append(type);

    if (this.searchRequest != null)
    {
      this.requestManager.cancel(this.searchRequest);
      this.searchRequest = null;
    }

    data.setQuery(keyWord, type);
    data.setLoadMode(0);

    this.searchRequest = new SearchRequest(this.searchCallback, data);
    // searching is set only if the queue accepts the request.
    if (this.requestManager.add(this.searchRequest))
      this.searching = true;
  }

  public final boolean startMoreSearch(SearchData data)
  {
    data.setLoadMode(1);
    // Built on the first call and reused afterwards, while each call still sets load mode 1 on the
    // data it is given.
    if (this.moreRequest == null)
      this.moreRequest = new SearchRequest(this.moreCallback, data);
    if (RequestQueue.isRunnable(this.moreRequest))
    {
      this.searching = true;
      this.requestManager.add(this.moreRequest);
    }
    // Returns the shared flag, so the result is also true while a startSearch request is still
    // running.
    return this.searching;
  }

  public final boolean isSearching()
  {
    return this.searching;
  }
}
