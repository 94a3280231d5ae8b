package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌套ViewPager
 * 
 *
 */
public class NestedViewPager extends ViewPager{
	private int appendTop = 0;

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

	/**
	 * Extends the area this pager reports as its own upward by top pixels, so a sliding menu that
	 * leaves touches in it alone also leaves the strip above it alone.
	 */
	public void setAppendTop(int top) {
		this.appendTop = top;
	}

	@Override
	public boolean getGlobalVisibleRect(Rect r, Point globalOffset) {
		boolean visible = super.getGlobalVisibleRect(r, globalOffset);
		r.top -= this.appendTop;
		return visible;
	}
}
