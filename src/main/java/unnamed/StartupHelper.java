/*
 * Prepares app state at startup through the preference and settings singletons. initialize clears
 * the settings and resets the preferences before starting PushRegisterTask. That task creates the
 * storage directory, starts push registration off the calling thread and reports back through the
 * handler passed here.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class StartupHelper extends ContextHandlerBase {
  private static final String TAG = StartupHelper.class.getSimpleName();
  private AppPrefs prefs;

  public StartupHelper(Context context, Handler handler) {
    super(context, handler);
    this.prefs =
        AppPrefsProvider.getInstance(context);
  }

  public final boolean isReady() {
    return this.prefs.isReady();
  }

  public final void prepareStorage() {
    this.prefs.prepare();
  }

  public final void initialize() {
    AppPrefsProvider.getInstance(this.context);
    SettingsProvider.getInstance(this.context).clear();
    AppPrefsProvider.getInstance(this.context).reset();
    new PushRegisterTask(this).start();
  }

  /**
   * 创建存储目录，并在其中放置 .nomedia 文件
   */
  static void createStorageDir() {
    // Android's media scanner skips a folder containing .nomedia. If the directory neither exists
    // nor can be made, the method stops; an IOException from creating the file is swallowed, so
    // neither case throws.
    File baseDir = new File(StoragePaths.DIR);
    if ((!baseDir.exists()) && (!baseDir.mkdirs())) {
      // 目录创建失败，跳过
    } else {
      try {
        File noMediaFile = new File(baseDir, ".nomedia");
        if (!noMediaFile.exists()) {
          noMediaFile.createNewFile();
        }
      } catch (IOException e) {
        // 忽略创建失败
      }
    }
  }
}
