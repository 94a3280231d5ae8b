/*
 * Deletes a task directory off the main thread, removing the entries directly inside it and then
 * the directory itself.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;

public final class FileDeleteTask
  extends AsyncTask
{
  @Override
  protected final Object doInBackground(Object... params)
  {
    return deleteDirectory((String[])params);
  }

  private static Void deleteDirectory(String... paths)
  {
    // Only the first path is used. Any exception is printed, and null is returned either way.
    String path = paths[0];
    try
    {
      File dir = new File(path);
      if (dir.exists())
      {
        File[] files = dir.listFiles();
        int i = files.length;
        for (int j = 0; j < i; j++) {
          files[j].delete();
        }
        dir.delete();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
}
