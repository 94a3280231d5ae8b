/*
 * Runs the overridable runWork on the AsyncTask background thread, and start launches it with no
 * parameters.
 */
package unnamed;

import android.os.AsyncTask;

public class BaseAsyncTask extends AsyncTask {

	@Override
	protected Object doInBackground(Object... params) {
		runWork();
		return null;
	}
	public void runWork(){
		
	}
	
	public final void start()
    {
        execute(new Void[0]);
    }

}
