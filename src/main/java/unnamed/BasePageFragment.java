package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.video.ui.widget.LoadingView;

/**
 * Base of the app's pages. A page builds its rootView once in onCreateView and then calls
 * super.onCreateView, which adds a loading indicator over the content area and returns rootView;
 * the same views are reused when the page is shown again.
 */
public abstract class BasePageFragment extends Fragment {

    protected Activity hostActivity;
    /** The host activity as a Context. */
    protected Context context;
    protected Context appContext;
    protected ViewGroup rootView;
    /** The channel or page key the host gave this page; shown as the title bar's tag. */
    protected String channelKey;
    protected FragmentListener fragmentListener;
    private LoadingView loadingView;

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
        if (this.loadingView == null) {
            this.loadingView = new LoadingView(this.hostActivity);
            this.loadingView.setGravity(Gravity.CENTER);
            this.loadingView.setVisibility(View.GONE);
            this.rootView.addView(this.loadingView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            onInitLayout();
        }
        if (this.rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        return this.rootView;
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
     * Called once the loading indicator is in rootView: a page places its content area here.
     */
    protected void onInitLayout() {
    }

    /**
     * Places the content area (where the loading indicator shows) inside rootView.
     */
    protected void setContentLayoutParams(RelativeLayout.LayoutParams params) {
        if (this.loadingView != null) {
            this.loadingView.setLayoutParams(params);
        }
    }

    /**
     * Closes the soft keyboard a page may have opened; a page with input fields does it here.
     */
    public void onCloseInput() {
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
