/*
 * Feeds NavigationItem entries to a ListView as two kinds of row. Category 0 items render as plain
 * title rows; every other category renders as a row with an icon, a front marker and a topic. A
 * list of image option builders runs parallel to the items and is rebuilt whenever the items are
 * replaced. Selection lives on the items themselves: setSelectedPosition and selectItem flip the
 * flags, then notifyDataSetChanged makes getView repaint the backgrounds.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.LinkedList;
import java.util.List;

final class NavigationListAdapter extends BaseAdapter {
	private List items = new LinkedList();
	/**
	 * Holds one DisplayOptionsBuilder per item at the same index. getView reads it by position, so
	 * this list must stay as long as items.
	 */
	private List itemStates = new LinkedList();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Solid color painted behind the selected row; unselected rows get the selector drawable
	 * instead.
	 */
	private int normalBackgroundColor;

	@Override
	public final Object getItem(int position) {
		return this.getItemAt(position);
	}

	public NavigationListAdapter(Context context, List list) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		this.normalBackgroundColor = context.getResources().getColor(ColorRes.navigation_list_item_bg_color);
		this.setItems(list);
	}

	/**
	 * Copies the elements into this adapter's own list, so later changes to the caller's list show
	 * only after the next setItems.
	 */
	private void setItems(List list) {
		this.items.clear();
		this.items.addAll(list);
		this.itemStates.clear();
		
		for (int i = 0; i < this.items.size(); i++) {
			DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
			builder.cacheInMemory = true;
			builder.cacheOnDisk = true;
			builder.imageScaleType = ImageScaleType.IN_SAMPLE_INT;
			this.itemStates.add(builder);
		}

		this.notifyDataSetChanged();
	}

	@Override
	public final int getItemViewType(int position) {
		// Category 0 gives type 0, a title row; any other category gives type 1. This keeps within
		// the count of 2 returned by getViewTypeCount.
		return this.getItemAt(position).getCategory() == 0 ? 0 : 1;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	private NavigationItem getItemAt(int position) {
		return (NavigationItem) this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		NavigationItem navItem = this.getItemAt(position);
		if (this.getItemViewType(position) == 0) {
			NavigationTitleHolder titleHolder;
			// Checking the tag's class means a recycled view of the other row kind is inflated
			// afresh instead of being cast to the wrong holder.
			if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof NavigationTitleHolder) {
				titleHolder = (NavigationTitleHolder) convertView.getTag();
			} else {
				titleHolder = new NavigationTitleHolder(this);
				convertView = View.inflate(this.context, LayoutIds.navigation_list_title, null);
				titleHolder.titleView = (TextView) convertView.findViewById(ViewIds.navigation_title);
				convertView.setTag(titleHolder);
			}

			titleHolder.titleView.setText(navItem.getTitle());
		} else {
			NavigationItemHolder itemHolder;
			if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof NavigationItemHolder) {
				itemHolder = (NavigationItemHolder) convertView.getTag();
			} else {
				convertView = this.inflater.inflate(LayoutIds.navigation_list_item, parent, false);
				itemHolder = new NavigationItemHolder(this);
				itemHolder.rootView = (ViewGroup) convertView;
				itemHolder.frontView = (ImageView) convertView.findViewById(ViewIds.front);
				itemHolder.iconView = (ImageView) convertView.findViewById(ViewIds.icon);
				itemHolder.topicView = (TextView) convertView.findViewById(ViewIds.topic);
				convertView.setTag(itemHolder);
			}

			// With an icon URL, the item's icon resource is set on that position's builder before
			// building, and ImageLoader fetches the URL. Without a URL, the resource is shown
			// directly.
			if (!StringUtils.isEmpty(navItem.getIconUrl())) {
				DisplayOptionsBuilder dob = (DisplayOptionsBuilder) this.itemStates.get(position);
				dob.imageResId = navItem.getIconRes();
				DisplayOptions options = dob.build();
				
				ImageLoader.getInstance().displayImage(navItem.getIconUrl(), itemHolder.iconView, options);
			} else {
				itemHolder.iconView.setImageResource(navItem.getIconRes());
			}

			// The selected row gets a solid color and a fixed front drawable; unselected rows get
			// the selector drawables.
			if (navItem.isSelected()) {
				itemHolder.rootView.setBackgroundColor(this.normalBackgroundColor);
				itemHolder.frontView.setBackgroundResource(DrawableIds.navigation_list_front);
			} else {
				itemHolder.rootView.setBackgroundResource(DrawableIds.navigation_list_item_bg_selector);
				itemHolder.frontView.setBackgroundResource(DrawableIds.navigation_list_front_selector);
			}

			itemHolder.topicView.setText(navItem.getTitle());
		}

		return convertView;
	}

	/**
	 * Selects exactly the item at position and clears all others. A negative or too-large position
	 * changes nothing and triggers no refresh.
	 */
	public final void setSelectedPosition(int position) {
		if (position >= 0 && position < this.items.size()) {
			for (int i = 0; i < this.items.size(); ++i) {
				if (i == position) {
					((NavigationItem) this.items.get(i)).setSelected(true);
				} else {
					((NavigationItem) this.items.get(i)).setSelected(false);
				}
			}

			this.notifyDataSetChanged();
		}
	}
	
	/**
	 * Matches by category and title, not by identity, and selects every match. If nothing matches,
	 * all items end up unselected. A null item or an empty title leaves everything unchanged.
	 */
	public final void selectItem(NavigationItem item) {
		if (item != null && !StringUtils.isEmpty(item.getTitle())) {
			for (NavigationItem n : (List<NavigationItem>) this.items) {
				if (item.getCategory() == n.getCategory() && item.getTitle().equals(n.getTitle())) {
					n.setSelected(true);
				} else {
					n.setSelected(false);
				}
			}

			this.notifyDataSetChanged();
		}
	}
}
