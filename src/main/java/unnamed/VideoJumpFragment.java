/*
 * Resolves a video described by intent extras and jumps straight to playback. It falls back to the
 * detail page, a search, the video home or a network-error toast. parseIntent fills the fields and
 * the series info before the view exists. onViewCreated resolves the site address, then either
 * searches at once or starts a detail request. That request's result, delivered through
 * VideoJumpHandler, leads to playEpisode or to an episodes request. Each exit clears the loading
 * state and, unless the host is gone or the fragment is paused, starts the next activity and
 * presses back to leave.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.net.HttpCallBack;
import com.baidu.video.browser.BrowserHomeActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.VideoDetailActivity;

import java.util.List;

public class VideoJumpFragment extends BasePageFragment {
    private static final String logTag = VideoJumpFragment.class.getSimpleName();
    String videoId;
    int videoType;
    String siteUrl;
    VideoRequestManager requestManager;
    private String vtypeText = "";
    String siteName = "";
    String episode;
    String year = "";
    String title = "";
    SeriesInfo seriesInfo;
    /**
     * Set in onPause and cleared in onResume. While true, the handler drops results and no
     * activity or toast is started.
     */
    boolean paused;
    private String extraText = "";
    private Handler messageHandler = new VideoJumpHandler(this);

    public VideoJumpFragment() {
        siteUrl = "";
        seriesInfo = new SeriesInfo();
        paused = false;
    }

    public final void parseIntent(Intent intent) {
        videoId = getStringExtraOrEmpty(intent, "vid");
        episode = getStringExtraOrEmpty(intent, "episode");
        siteName = getStringExtraOrEmpty(intent, "site");
        year = getStringExtraOrEmpty(intent, "year");
        title = getStringExtraOrEmpty(intent, "title");
        vtypeText = getStringExtraOrEmpty(intent, "vtype");
        // The parsed type steers the flow: -1 searches without any request, 1 plays right after
        // the detail result, and 3 gets the year handling below.
        videoType = VideoTypeParser.parse(vtypeText, true);
        seriesInfo.init(videoId, videoType);
        if (videoType == 3) {
            // the year may be taken from the first four characters of the episode
            if ((StringUtils.isEmpty(year)) && (!StringUtils.isEmpty(episode)) && (episode.length() > 4)) {
                year = episode.substring(0, 4);
            }
            // Every type-3 video gets the year set on the series info, even when it is empty.
            seriesInfo.setCurrentYear(year);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        if (container != null) {
            if (rootView == null) {
                appContext = hostActivity.getBaseContext();
                // Responses are posted to messageHandler, so they come back through
                // VideoJumpHandler on this fragment.
                requestManager = new VideoRequestManager(hostActivity, messageHandler);
                rootView = (ViewGroup) hostActivity.getLayoutInflater().inflate(LayoutIds.empty_layout, null);
            }
            v = super.onCreateView(inflater, container, savedInstanceState);
        }
        return v;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // The intent's site name is mapped to a site address that narrows the detail request. An
        // empty address means no site restriction, which the retry paths also rely on.
        siteUrl = ((HostNameMapper) HostMapperFactory.create(appContext)).resolve(siteName);
        seriesInfo.setSiteUrl(siteUrl);
        // For type -1 the detail request is skipped. Otherwise the loading state stays on until a
        // result handler clears it.
        if (videoType == -1) {
            searchVideo();
        } else {
            requestManager.loadDetail(seriesInfo);
            setLoading(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns an empty string for a null intent or a missing extra, so later equals and isEmpty
     * calls never get null.
     */
    private static String getStringExtraOrEmpty(Intent intent, String key) {
        if (intent == null) {
            return "";
        }
        String value = intent.getStringExtra(key);
        return value != null ? value : "";
    }

    final void loadVideoInfo() {
        requestManager.loadEpisodes(seriesInfo);
    }

    /**
     * On success, type 1 plays at once and other types fetch the episodes. A network failure shows
     * the error toast. Any other failure searches when no site was set; otherwise it retries the
     * detail request with the site cleared. Because the retry finds siteUrl empty, a second
     * failure searches instead of retrying again.
     */
    static void onDetailResult(VideoJumpFragment fragment, boolean success, HttpCallBack.EXCEPTION_TYPE type) {
        if (success) {
            if (fragment.videoType == 1) {
                fragment.playEpisode();
            } else {
                fragment.loadVideoInfo();
            }
            // An empty title is filled from the series info so that a later search has a key.
            if (StringUtils.isEmpty(fragment.title)) {
                fragment.title = fragment.seriesInfo.getTitle();
            }
        } else if (type == HttpCallBack.EXCEPTION_TYPE.NET_EXCEPTION) {
            fragment.showNetError();
        } else if (StringUtils.isEmpty(fragment.siteUrl)) {
            fragment.searchVideo();
        } else {
            // retry without the site restriction
            fragment.siteUrl = "";
            fragment.seriesInfo.setSiteUrl(fragment.siteUrl);
            fragment.requestManager.loadDetail(fragment.seriesInfo);
        }
    }

    /**
     * On success, picks an episode to play. Failures follow the same order as detail results,
     * except the no-site case searches by title and the site case re-requests episodes.
     */
    static void onEpisodesResult(VideoJumpFragment fragment, boolean success, HttpCallBack.EXCEPTION_TYPE type) {
        if (success) {
            DownloadConfig album = fragment.seriesInfo.getAlbum();
            List<PlayParams> episodes = album.episodes;
            if ((episodes != null) && (episodes.size() != 0)) {
                // Finds the first available episode that equals the requested one, or any
                // available episode when none was requested; index -1 means none qualified. For
                // example, episodes "1" (unavailable), "2" and "3" with request "3" give index 2.
                int index = 0;
                while (true) {
                    if (index >= episodes.size()) {
                        index = -1;
                        break;
                    }
                    PlayParams episode = episodes.get(index);
                    if ((episode.available) && ((StringUtils.isEmpty(fragment.episode)) || (fragment.episode.equals(episode.episode)))) {
                        break;
                    }
                    index++;
                }
                // With no match, the detail page for this video opens and this screen closes. The
                // paused check keeps a background fragment from starting it.
                if (index == -1) {
                    String str1 = "无指定集(期)数：" + fragment.episode;
                    fragment.setLoading(false);
                    Activity activity = fragment.hostActivity;
                    if ((activity == null) || (fragment.paused)) {
                        return;
                    }
                    Intent intent = new Intent(activity, VideoDetailActivity.class);
                    intent.putExtra("videoid", fragment.videoId);
                    intent.putExtra("videoType", fragment.videoType);
                    fragment.startActivity(intent);
                    fragment.hostActivity.onBackPressed();
                    return;
                }
                // The chosen episode becomes the album's current one, which playEpisode hands to
                // the player.
                album.current = episodes.get(index);
                fragment.playEpisode();
                return;
            }
            // An empty or missing episode list falls back to search.
            fragment.searchVideo();
        } else if (type == HttpCallBack.EXCEPTION_TYPE.NET_EXCEPTION) {
            fragment.showNetError();
        } else if (StringUtils.isEmpty(fragment.siteUrl)) {
            // The title is filled here because searchVideo uses it as the search key.
            if (StringUtils.isEmpty(fragment.title)) {
                fragment.title = fragment.seriesInfo.getTitle();
            }
            if (fragment.videoType == 3) {
                String str3 = "请确认年份信息是否正确：" + fragment.year;
            }
            String str2 = "该资源的所有站点都被屏蔽了：" + fragment.title;
            fragment.searchVideo();
        } else {
            String str1 = "无指定站点的资源：" + fragment.siteName;
            // Drops the site restriction and asks for episodes again. A second failure then takes
            // the no-site branch and searches.
            fragment.siteUrl = "";
            fragment.seriesInfo.setSiteUrl(fragment.siteUrl);
            fragment.loadVideoInfo();
        }
    }

    /**
     * Selects the source whose name equals the intent's site name. When no name matches, the
     * current source is left as it was. It then launches the player with the album's current
     * episode and leaves this screen.
     */
    final void playEpisode() {
        setLoading(false);
        Activity activity = hostActivity;
        if ((activity == null) || (paused)) {
            return;
        }
        List<VideoSource> sources = seriesInfo.getSites();
        int i = 0;
        for (; i < sources.size(); i++) {
            VideoSource source = sources.get(i);
            if (siteName.equals(source.sourceName)) {
                seriesInfo.setCurrentSource(i);
                break;
            }
        }
        DownloadConfig album = seriesInfo.getAlbum();
        if (seriesInfo.hasCurrentSource()) {
            String str2 = "album.getCurrent().getUrl()=" + album.current.url;
        }
        // Playback starts whether or not a current source was chosen above.
        PlayerLauncher.launch(activity, album, album.current);
        hostActivity.onBackPressed();
    }

    /**
     * With no title there is nothing to search, so the video home activity opens. With a title,
     * the browser home opens with it as the search key. Both paths then press back.
     */
    final void searchVideo() {
        if (StringUtils.isEmpty(title)) {
            setLoading(false);
            Activity activity = hostActivity;
            if ((activity == null) || (paused)) {
                return;
            }
            Intent intent = new Intent(activity, VideoActivity.class);
            startActivity(intent);

            hostActivity.onBackPressed();
        } else {
            String str = "进入影音搜索：" + title;
            setLoading(false);
            Activity activity = hostActivity;
            if ((activity == null) || (paused)) {
                return;
            }
            Intent intent = new Intent(activity, BrowserHomeActivity.class);
            intent.putExtra("searchKey", title);
            startActivity(intent);
            hostActivity.onBackPressed();
        }
    }

    /**
     * When the host is gone or the fragment is paused, nothing happens and the screen stays.
     */
    final void showNetError() {
        if ((hostActivity != null) && (!paused)) {
            Toast.makeText(appContext, getString(StringIds.net_error), Toast.LENGTH_LONG).show();
            hostActivity.onBackPressed();
        }
    }
}
