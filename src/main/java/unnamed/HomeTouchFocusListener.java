package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.video.browser.BrowserHomeFragment;

public final class HomeTouchFocusListener
    implements android.view.View.OnTouchListener
{

    public HomeTouchFocusListener(BrowserHomeFragment homeFragment)
    {
        super();
        fragment = homeFragment;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        // The view takes focus on first touch. Returning false leaves
        // the touch to normal handling.
        if(event.getAction() == MotionEvent.ACTION_DOWN && !view.isFocused())
            view.requestFocusFromTouch();
        return false;
    }

    final BrowserHomeFragment fragment;
}
