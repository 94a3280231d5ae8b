package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Base of the app's pages. A page builds its rootView once in onCreateView and then calls
 * super.onCreateView, which places it in a frame with a loading indicator above it; the same views
 * are reused when the page is shown again.
 */
public abstract class BaseFragment2 extends Fragment {

    protected Activity hostActivity;
    /** The host activity as a Context. */
    protected Context context;
    protected Context appContext;
    protected ViewGroup rootView;
    /** The channel or page key the host gave this page; shown as the title bar's tag. */
    protected String channelKey;
    protected FragmentListener fragmentListener;
    private RelativeLayout frame;
    private View loadingView;
    private RelativeLayout.LayoutParams contentParams;

    public void setChannelKey(String key) {
        this.channelKey = key;
    }

    public void setFragmentListener(FragmentListener listener) {
        this.fragmentListener = listener;
    }

    public Activity getHostActivity() {
        return this.hostActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
        this.context = activity;
        this.appContext = activity.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            return null;
        }
        if (this.frame == null) {
            this.frame = new RelativeLayout(this.hostActivity);
            this.contentParams = new RelativeLayout.LayoutParams(-1, -1);
            onInitLayout();
            this.frame.addView(this.rootView, this.contentParams);
            this.loadingView = inflater.inflate(LayoutIds.loading_view, this.frame, false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.frame.addView(this.loadingView, params);
            this.loadingView.setVisibility(View.GONE);
        }
        if (this.frame.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.frame.getParent()).removeView(this.frame);
        }
        return this.frame;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onViewCreated(savedInstanceState);
    }

    /**
     * Called once the page's views and its activity exist, before it starts.
     */
    public void onViewCreated(Bundle savedInstanceState) {
    }

    /**
     * Called while the frame is built: a page places its rootView here with setContentLayoutParams.
     */
    protected void onInitLayout() {
    }

    protected void setContentLayoutParams(RelativeLayout.LayoutParams params) {
        this.contentParams = params;
    }

    public void setLoading(boolean loading) {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Whether the page is attached and its activity not finishing.
     */
    public boolean isActive() {
        return isAdded() && this.hostActivity != null && !this.hostActivity.isFinishing();
    }

    public void startActivity(Intent intent) {
        this.hostActivity.startActivity(intent);
    }
}
