package unnamed;

/**
 * What the update library needs to know of the app (AppInfoProvider).
 */
public interface AppInfo {

    String getAppId();

    String getApkName();

    String getAppName();

    int getIconRes();
}
