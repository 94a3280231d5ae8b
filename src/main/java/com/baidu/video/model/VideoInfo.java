package com.baidu.video.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One video entry of the home, channel and short-video lists.
 */
public class VideoInfo {

    private String videoId;
    private String title;
    private String imageUrl;
    private String url;
    private int type;
    private int linkType;
    private String navigationKey;
    private int bannerType;
    private String playUrl;
    private String navId;
    private String channelTag;
    private String rate;
    private double rating;
    private String updateInfo;
    private boolean vip;

    public static VideoInfo fromJson(JSONObject o) {
        VideoInfo v = new VideoInfo();
        v.videoId = o.optString("id");
        v.title = o.optString("title");
        v.imageUrl = o.optString("img_url");
        v.url = o.optString("url");
        v.type = o.optInt("type");
        v.linkType = o.optInt("link_type");
        v.navigationKey = o.optString("nav_key");
        v.bannerType = o.optInt("banner_type");
        v.playUrl = o.optString("play_url");
        v.navId = o.optString("nav_id");
        v.channelTag = o.optString("channel_tag");
        v.rate = o.optString("rate");
        v.rating = o.optDouble("rating", 0);
        v.updateInfo = o.optString("update");
        v.vip = o.optBoolean("vip");
        return v;
    }

    public static ArrayList<VideoInfo> listFromJson(JSONArray array) {
        ArrayList<VideoInfo> list = new ArrayList<VideoInfo>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) {
                list.add(fromJson(o));
            }
        }
        return list;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 1 movie, 2 tv play, 3 tv show, 4 comic; a channel may set its own type (0 = web page).
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Banner action: 0 detail or page, 1 outside view, 2 short video play, 3 channel switch.
     */
    public int getLinkType() {
        return linkType;
    }

    public String getNavigationKey() {
        return navigationKey;
    }

    /**
     * A channel banner's own action: 0 web page (url), 1 outside view of the play url, 2 short
     * video play, 3 channel switch (nav id).
     */
    public int getBannerType() {
        return bannerType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getNavId() {
        return navId;
    }

    public String getChannelTag() {
        return channelTag;
    }

    public String getRate() {
        return rate;
    }

    public double getRating() {
        return rating;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public boolean isVip() {
        return vip;
    }
}
