package unnamed;

/**
 * What the update library needs to know of the app (AppInfoProvider).
 */
public interface AppInfo {

    /** The version name, as in the manifest. */
    String versionName = "1.0";

    String getAppId();

    String getApkName();

    String getAppName();

    int getIconRes();
}
