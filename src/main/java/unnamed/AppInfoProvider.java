package unnamed;

import android.content.Context;

/**
 * Provides the app information.
 * 
 *
 */
public final class AppInfoProvider implements AppInfo{

    private final Context context;

    /**
     * The context is kept only for resolving the app name string.
     */
    public AppInfoProvider(Context context)
    {
        super();
        this.context = context;
    }
    
	@Override
	public final String getAppId()
    {
        // Read from a static field of AppConfig on every call.
        return AppConfig.appId;
    }

    @Override
    public final String getApkName()
    {
        // A fixed file name, not read from the installed package.
        return "BDVideo.apk";
    }

    @Override
    public final String getAppName()
    {
        return context.getString(StringIds.app_name);
    }

    @Override
    public final int getIconRes()
    {
        return DrawableIds.ic_launcher;
    }
}
