/*
 * Keeps the splash image cached as a file named splash in the app's files directory: refresh
 * starts a SplashDownloadThread, and getSplashBitmap decodes whatever file is there. The first
 * object built since the last release becomes the static instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SplashCache
  implements SplashCacheApi
{
  static final String TAG = SplashCache.class.getSimpleName();
  static String cacheDir = StoragePaths.DATA_DIR;
  private static SplashCache instance = null;
  private static volatile int instanceCount = 0;
  private String md5 = "";
  private String cacheKey = "";
  private Context context = null;

  SplashCache(Context context)
  {
    this.context = context;
    synchronized (this)
    {
      if (instance == null)
        instance = this;
    }
    // instanceCount is zero on first construction and after release, so cacheDir is recomputed
    // then. Example: files dir /x/files gives cacheDir /x/files/ and image /x/files/splash.
    if (instanceCount == 0)
      cacheDir = this.context.getFilesDir().getAbsolutePath() + "/";
    instanceCount++;
  }

  public static Releasable getInstance()
  {
    return instance;
  }

  @Override
  public final void release()
  {
    instanceCount = 0;
    instance = null;
  }

  @Override
  public final void refresh()
  {
    new SplashDownloadThread(this).start();
  }

  static String readMd5File(File file)
  {
    InputStream stream = null;
    String md5 = "";
    BufferedReader reader = null;
    try
    {
      stream = new FileInputStream(file);
      reader = new BufferedReader(new InputStreamReader(stream));
      // Only the first line is kept; an empty file yields null, and any failure leaves the empty
      // string.
      md5 = reader.readLine();
    }
    catch (Exception e)
    {
      new StringBuilder("getMd5FromMd5File.error=").append(e.toString());
      e.printStackTrace();
    }
    finally
    {
      // Each close is tried separately, so a null or failing stream does not keep the reader from
      // closing.
      try
      {
        stream.close();
      }
      catch (Exception e)
      {
      }
      try
      {
        reader.close();
      }
      catch (Exception e)
      {
      }
    }
    return md5;
  }

  @Override
  public final Bitmap getSplashBitmap()
  {
    Bitmap bitmap = null;
    try
    {
      File file = new File(cacheDir + "splash");
      if (file.exists())
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
    }
    catch (Exception e)
    {
      new StringBuilder("getSpashBitmap.error=").append(e.toString());
      e.printStackTrace();
    }
    return bitmap;
  }
}
