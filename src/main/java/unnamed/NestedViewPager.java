package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌套ViewPager
 * 
 *
 */
public class NestedViewPager extends ViewPager{
	

	public NestedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Once this pager takes a gesture, its ancestors are told not to intercept the rest of it, so
	 * an outer scroller cannot take over the swipe.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercepted = super.onInterceptTouchEvent(event);
		if(intercepted)
		{
			this.getParent().requestDisallowInterceptTouchEvent(true);
		}
		return intercepted;
	}
}
