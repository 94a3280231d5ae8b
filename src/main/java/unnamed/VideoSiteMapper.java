/*
 * Two-way name table for video sites, kept in one concurrent map that resolve reads. Site hosts
 * map to display names read from string resources, and those display names map back to bare site
 * domains. Only the first construction since the last release fills the table, and that object
 * becomes the static instance HostMapperFactory returns. release empties the table and resets both
 * the count and the instance. Hosts and display names share one map, so resolve accepts either
 * kind of key.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public final class VideoSiteMapper
        implements HostNameMapper
{
    private static VideoSiteMapper instance = null;
    /**
     * Constructions since the last release; release resets it to 0.
     */
    private static volatile int initCount = 0;
    private Context context = null;
    /**
     * Keys and values are Strings; ConcurrentHashMap rejects null keys, so resolve(null) throws.
     */
    private ConcurrentHashMap hostMap = new ConcurrentHashMap();

    public VideoSiteMapper(Context context) {
        this.context = context;
        synchronized (this) {
            if (instance == null) {
                instance = this;
            }
        }

        // Maps site hosts to display names and display names back to site domains.
        if (initCount == 0) {
            // Several hosts can map to the same display name, while each display name maps back to
            // a single domain.
            this.hostMap.put("www.letv.com", this.context.getString(StringIds.letv));
            this.hostMap.put("www.iqiyi.com", this.context.getString(StringIds.iqiyi));
            this.hostMap.put("video.sina.com.cn", this.context.getString(StringIds.sina));
            this.hostMap.put("www.cntv.cn", this.context.getString(StringIds.cntv));
            this.hostMap.put("baidu.cntv.cn", this.context.getString(StringIds.cntv));
            this.hostMap.put("v.ifeng.com", this.context.getString(StringIds.ifeng));
            this.hostMap.put("v.ku6.com", this.context.getString(StringIds.ku6));
            this.hostMap.put("www.m1905.com", this.context.getString(StringIds.m1905));
            this.hostMap.put("v.pps.tv", this.context.getString(StringIds.pps));
            this.hostMap.put("v.qq.com", this.context.getString(StringIds.qq_video));
            this.hostMap.put("v.youku.com", this.context.getString(StringIds.youku));
            this.hostMap.put("tv.sohu.com", this.context.getString(StringIds.sohu));
            this.hostMap.put("v.sohu.com", this.context.getString(StringIds.sohu));
            this.hostMap.put("s.sohu.com", this.context.getString(StringIds.sohu));
            this.hostMap.put("s.sohu.com", this.context.getString(StringIds.sohu));
            this.hostMap.put("www.funshion.com", this.context.getString(StringIds.fengxing));
            this.hostMap.put(this.context.getString(StringIds.letv), "letv.com");
            this.hostMap.put(this.context.getString(StringIds.iqiyi), "iqiyi.com");
            this.hostMap.put(this.context.getString(StringIds.sina), "sina.com.cn");
            this.hostMap.put(this.context.getString(StringIds.cntv), "cntv.cn");
            this.hostMap.put(this.context.getString(StringIds.ifeng), "ifeng.com");
            this.hostMap.put(this.context.getString(StringIds.ku6), "ku6.com");
            this.hostMap.put(this.context.getString(StringIds.m1905), "m1905.com");
            this.hostMap.put(this.context.getString(StringIds.pps), "pps.tv");
            this.hostMap.put(this.context.getString(StringIds.qq_video), "qq.com");
            this.hostMap.put(this.context.getString(StringIds.youku), "youku.com");
            this.hostMap.put(this.context.getString(StringIds.sohu), "sohu.com");
            this.hostMap.put(this.context.getString(StringIds.fengxing), "funshion.com");
        }
        initCount += 1;
    }

    public static Releasable getInstance()
    {
        return instance;
    }

    @Override
    public final String resolve(String host)
    {
        // Returns the mapped string, or null for an unknown key.
        Object o = this.hostMap.get(host);
        if ((o != null) && ((o instanceof String)))
        {
            return (String)o;
        }
        return null;
    }

    @Override
    public final void release()
    {
        // Clearing the table and the count means the next construction refills the map and becomes
        // the new instance.
        this.hostMap.clear();
        initCount = 0;
        instance = null;
    }
}
