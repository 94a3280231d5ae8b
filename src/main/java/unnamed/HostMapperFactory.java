/*
 * Builds a VideoSiteMapper when a context is given and returns the static instance, which is the
 * first mapper constructed since the last release. A null context yields null.
 */
package unnamed;

import android.content.Context;

public final class HostMapperFactory extends BaseFactory {
    public static Releasable create(Context context) {
        Releasable hostMapper = null;

        if (context != null) {
            new VideoSiteMapper(context);
            hostMapper = VideoSiteMapper.getInstance();
        }
        return hostMapper;
    }
}
