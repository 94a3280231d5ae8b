/*
 * Shows banners as pages of a NestedViewPager with the current page's title in a text view below
 * it. setBannerModels replaces the list and resets to page 0, and the adapter builds one ImageView
 * per page. While auto scroll is on, ScrollTask turns the page every SCROLL_DELAY and reposts
 * itself on the shared handler. A tap on a poster reads the position stored in its tag and passes
 * it to the item click listener.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner header of the home and channel lists: a pager of posters with the shown one's title,
 * turning every few seconds while started; a tap reports the poster's position.
 */
public class BannerView extends FrameLayout {
	/**
	 * Milliseconds between automatic page turns, and before the first turn after startAutoScroll.
	 */
	private static final long SCROLL_DELAY = 4000L;
	private final NestedViewPager pager;
	private final TextView indicator;
	private final List models = new ArrayList();
	private AdapterView.OnItemClickListener itemClickListener;
	private boolean scrolling = false;
	private final Handler handler = new Handler();
	private final Runnable scrollTask = new ScrollTask();

	public BannerView(Context context) {
		super(context);
		// The inflated layout must hold one group whose child 0 is the pager and child 1 is the
		// title view, or the casts below fail.
		LayoutInflater.from(context).inflate(LayoutIds.banner_view_layout, this);
		ViewGroup frame = (ViewGroup) getChildAt(0);
		this.pager = (NestedViewPager) frame.getChildAt(0);
		this.indicator = (TextView) frame.getChildAt(1);
		this.pager.setAdapter(new BannerAdapter());
		this.pager.setOnPageChangeListener(new PageListener());
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * The list is copied, so later changes to the caller's list are not shown. setCurrentItem(0)
	 * may not fire onPageSelected when already on page 0, so the title is set directly.
	 */
	public void setBannerModels(List bannerModels) {
		this.models.clear();
		this.models.addAll(bannerModels);
		this.pager.getAdapter().notifyDataSetChanged();
		this.pager.setCurrentItem(0);
		showTitle(0);
	}

	public NestedViewPager getBannerViewPager() {
		return this.pager;
	}

	public void startAutoScroll() {
		// The flag keeps a second ScrollTask from being posted, which would turn pages twice as
		// often.
		if (!this.scrolling) {
			this.scrolling = true;
			this.handler.postDelayed(this.scrollTask, SCROLL_DELAY);
		}
	}

	public void stopAutoScroll() {
		this.scrolling = false;
		this.handler.removeCallbacks(this.scrollTask);
	}

	void showTitle(int position) {
		// A position past the end, as with an empty list, shows an empty title.
		this.indicator.setText(position < this.models.size() ? ((BannerModel) this.models.get(position)).getTitle() : "");
	}

	final class ScrollTask implements Runnable {
		public void run() {
			// Wraps to the first page: with 3 models on page 2, (2 + 1) % 3 = 0. With one model or
			// none it only reposts, so turning resumes when more models arrive.
			if (scrolling && models.size() > 1) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size());
			}
			if (scrolling) {
				handler.postDelayed(this, SCROLL_DELAY);
			}
		}
	}

	final class PageListener extends ViewPager.SimpleOnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			showTitle(position);
		}
	}

	final class PosterClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// The tag was set in instantiateItem, and the position is passed as both position and
			// id, with no parent view.
			int position = ((Integer) v.getTag()).intValue();
			if (itemClickListener != null) {
				itemClickListener.onItemClick(null, v, position, position);
			}
		}
	}

	final class BannerAdapter extends PagerAdapter {
		private final View.OnClickListener clickListener = new PosterClickListener();

		@Override
		public int getCount() {
			return models.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged rebuild every page, so new models replace
			// old posters.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView poster = new ImageView(getContext());
			poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The default picture shows until the image loader fills in the one at the model's
			// address.
			poster.setImageResource(DrawableIds.banner_pic_default);
			poster.setTag(Integer.valueOf(position));
			poster.setOnClickListener(this.clickListener);
			ImageLoader.getInstance().displayImage(((BannerModel) models.get(position)).getImageUrl(), poster);
			container.addView(poster);
			return poster;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
