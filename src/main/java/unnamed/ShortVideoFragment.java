/*
 * Shows a paged list of short videos for one topic and sub-topic, with pull-to-refresh, load-more
 * on scroll and an error view. onCreateView builds the views and the loader; onActivityCreated
 * posts a delayed start-load message when no items are held. The loader fills the shared
 * VideoListRequest, and its results come back as handler messages to handleFirstPage or
 * handleNextPage. These copy request.getVideos() into the items list the adapter renders. topic
 * plus subTopic keys the last-updated label and time stored in the app preferences.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.net.HttpCallBack;
import com.baidu.video.ui.widget.ErrorView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.LinkedList;
import java.util.List;

/**
 * 短视频列表
 */
public class ShortVideoFragment extends BasePageFragment {
    static final String TAG = ShortVideoFragment.class.getSimpleName();

    // MODEL

    SettingsStore settingsStore;
    AppPrefs appPrefs;
    ShortVideoLoader videoLoader;

    /**
     * Shared with the loader, which reads topic, category and sub-topic from it and leaves the
     * latest page of videos and the more-pages flag in it. Reset when the view is destroyed.
     */
    VideoListRequest request = new VideoListRequest();

    /**
     * The adapter is given this same list instance, so it is changed in place and never
     * reassigned.
     */
    private final List items = new LinkedList();
    String topic = "";
    String subTopic = "";

    // VIEW

    PullToRefreshListView refreshView;
    ErrorView errorView;
    ListView listView;
    ShortVideoListAdapter adapter;
    LoadMoreView footerView;

    /**
     * Created with the fragment, before any view exists. The loader posts results here, and
     * onActivityCreated and the refresh listener post the delayed start-load message.
     */
    Handler handler = new FragmentHandler(this);

    private View.OnClickListener errorClickListener = new ErrorClickListener(this);
    private HeaderItemListener itemClickListener = new ShortVideoItemClickListener(
            this);
    private AbsListView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);
    private PullRefreshCallback refreshListener = new RefreshListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View result = null;
        // No container means nothing is shown, so no view or loader is built.
        if (container == null) {
            return null;
        }
        // Models, views and listeners are built only while rootView is null; otherwise the
        // existing tree is kept and only the superclass call runs.
        if (rootView == null) {
            context = hostActivity.getBaseContext();
            settingsStore = SettingsProvider
                .getInstance(context);
            appPrefs = AppPrefsProvider
                .getInstance(context);
            videoLoader = new ShortVideoLoader(context, handler);

            rootView = (ViewGroup) inflater.inflate(
                LayoutIds.short_video_frame, null);

            refreshView = (PullToRefreshListView) rootView
                .findViewById(ViewIds.list_vew);
            errorView = (ErrorView) rootView.findViewById(ViewIds.tips_no_connection);

            refreshView.setDisableScrollingWhileRefreshing(true);

            listView = refreshView.getRefreshableView();
            footerView = new LoadMoreView(context);
            footerView.setVisibility(View.GONE);
            // The footer starts hidden and is added before setAdapter, which older ListView
            // versions require for footer views.
            listView.addFooterView(footerView, null, true);
            adapter = new ShortVideoListAdapter(context,
                getItems());
            listView.setAdapter(adapter);

            // add listeners
            errorView.setOnClickListener(errorClickListener);
            adapter.setHeaderListener(itemClickListener);

            listView.setOnScrollListener(scrollListener);

            refreshView.setOnRefreshListener(refreshListener);
        }
        result = super.onCreateView(inflater, container, savedInstanceState);
        return result;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 请求视频数据
        if(getItems().size() == 0) {
            setLoading(true);
            handler.sendEmptyMessageDelayed(-10001, 300L);
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // refreshView is null if onCreateView returned early. Completing the refresh keeps the
        // pull header from staying in its refreshing state across a pause.
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptying the items and resetting the request makes the next view start from the first
        // page, and lets onActivityCreated load again.
        getItems().clear();
        request.reset();
    }

    /**
     * Only updates the request; nothing is fetched until the next startLoad. startLoad then
     * replaces the category with the stored channel data.
     */
    public final void setTopicAndSubTopic(String newTopic, String category,  String newSubTopic) {
        topic = newTopic;
        subTopic = newSubTopic;

        request.setTopic(newTopic);
        request.setCategory(category);
        request.setSubTopic(newSubTopic);
    }

    public final void setTopic(String newTopic, String category) {
        topic = newTopic;
        // Clearing subTopic makes the preference key just the topic, for example "news" + "" gives
        // "news".
        subTopic = "";

        request.setTopic(newTopic);
        request.setCategory(category);
        request.setSubTopic(subTopic);
    }

    /**
     * The label key is topic followed by subTopic, so "a" and "b" give "ab". Any exception is
     * printed and swallowed, leaving the list and error view as they were.
     */
    void startLoad() {
        try {
            refreshView.setLastUpdatedLabel(appPrefs.getLastUpdatedLabel(
                8195, topic
                    + subTopic));
            request.setCategory(settingsStore.getChannelData(
                8195, topic));

            videoLoader.loadFirstPage(request);
            listView.setSelection(0);
            errorView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeated calls from onScroll do nothing while a request is in flight or when the request
     * reports no further pages.
     */
    void loadMore() {
        if (!videoLoader.isLoading()
                && request.hasMore()) {
            footerView.showLoading();
            videoLoader.loadNextPage(request);
        }
    }

    /**
     * The lock covers only the read of the reference; later changes to the returned list are not
     * synchronized.
     */
    final List getItems() {
        List result;
        synchronized (items) {
            result = items;
        }
        return result;
    }

    /**
     * On success all items are replaced by the new page and the refresh time is stored. A failure
     * is reported only when the request holds no videos: a network error shows the error view if
     * the adapter has no rows, and any other error shows a toast. Either way the refresh header
     * and loading state are cleared.
     */
    void handleFirstPage(boolean success, Object obj) {
        refreshView.onRefreshComplete();

        if (success) {
            getItems().clear();
            getItems().addAll(request.getVideos());

            adapter.notifyDataSetChanged();
            listView.setVisibility(ListView.VISIBLE);
            footerView.update(request.getVideos().size(),
                    request.hasMore());

            // 记录刷新时间
            appPrefs
            .setLastUpdatedTime(
                    8195,
                    topic + subTopic,
                    System.currentTimeMillis());

        } else if (obj instanceof HttpCallBack.EXCEPTION_TYPE
                && request.getVideos().size() == 0) {
            HttpCallBack.EXCEPTION_TYPE type = (HttpCallBack.EXCEPTION_TYPE) obj;
            switch (type) {
            case NET_EXCEPTION:
                if (adapter.getCount() == 0) {
                    errorView.show();
                }

                break;
            default:
                Toast.makeText(context, StringIds.server_error,
                    Toast.LENGTH_SHORT).show();
                break;
            }
        }

        setLoading(false);
    }

    /**
     * Appends the page to the items unless the request says it is the first page, in which case
     * the page replaces them. A failure shows an error in the footer, with a toast too for
     * non-network errors. setLoading is not called here.
     */
    void handleNextPage(boolean success, Object obj) {
        if (success) {
            if(request.isFirstPage())
                getItems().clear();

            for (Object video: request.getVideos())
                getItems().add(video);

            adapter.notifyDataSetChanged();
            footerView.update(request.getVideos().size(),
                request.hasMore());

        } else {
            if (obj instanceof HttpCallBack.EXCEPTION_TYPE) {
                HttpCallBack.EXCEPTION_TYPE type = (HttpCallBack.EXCEPTION_TYPE) obj;
                switch (type) {
                case NET_EXCEPTION:
                    footerView.showError(StringIds.net_error);
                    break;
                default:
                    footerView.showError(StringIds.server_error);
                    Toast.makeText(context, StringIds.server_error,
                        Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    }
}
