package unnamed;

import android.support.v4.app.FragmentActivity;

import com.baidu.video.VideoApplication;

/**
 * Base of the activities that host the app's pages; it keeps the state of its session (started,
 * resumed) for the pages to read.
 */
public class HostActivity extends FragmentActivity {

    private final Session session = new Session();

    public Session getSession() {
        return this.session;
    }

    /**
     * The app's background service registered under the given interface (ServiceProvider).
     */
    public LifecycleService getService(Class serviceClass) {
        return VideoApplication.getInstance().getServiceProvider().getService(serviceClass);
    }

    @Override
    protected void onStart() {
        // set first: the pages are created and read it during super.onStart
        this.session.state.started = true;
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.session.state.resumed = true;
    }

    @Override
    protected void onPause() {
        this.session.state.resumed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        this.session.state.started = false;
        super.onStop();
    }

    public static final class Session {

        final State state = new State();

        public State getState() {
            return this.state;
        }
    }

    public static final class State {

        public boolean started;
        public boolean resumed;
    }
}
