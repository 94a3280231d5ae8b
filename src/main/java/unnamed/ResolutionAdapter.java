/*
 * Lists the resolutions in a PlayParams for the resolution popup. Each row shows a label for the
 * item's resolution code, and the row whose code equals the data's selected value shows the
 * playing icon and a highlight color.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class ResolutionAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private PlayParams data = null;

	public ResolutionAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Must be called before the list asks for rows, since getCount and getItem read data.items.
	 */
	public final void setData(PlayParams data) {
		this.data = data;
	}

	@Override
	public final int getCount() {
		return this.data.items.size();
	}

	@Override
	public final Object getItem(int index) {
		return this.data.items.get(index);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a new row is inflated and its views are cached in a
		// ResolutionViewHolder tag, while a recycled row reuses the holder from its tag.
		ResolutionViewHolder viewHolder;
		
		if (convertView == null) {
			viewHolder = new ResolutionViewHolder(this, (byte) 0);
			convertView = this.inflater.inflate(LayoutIds.resolution_list_item, null);
			viewHolder.label = ((TextView) convertView.findViewById(ViewIds.resolution_type));
			viewHolder.playingIcon = ((ImageView) convertView.findViewById(ViewIds.resolution_playing_image));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ResolutionViewHolder) convertView.getTag();
		}
		
		ResolutionItem item = (ResolutionItem) this.data.items.get(position);
		// Codes 1, 96 and 2 map to the standard, fast and high labels; any other code sets no
		// text.
		switch (item.resolution) {
		case 1:
			viewHolder.label.setText(StringIds.resolution_standard);
			break;
		case 96:
			viewHolder.label.setText(StringIds.resolution_fast);
			break;
		case 2:
			viewHolder.label.setText(StringIds.resolution_high);
		}
		
		
		if (this.data.selected == item.resolution) {
			viewHolder.playingIcon.setVisibility(View.VISIBLE);
			viewHolder.label.setTextColor(-16413700);
		} else {
			viewHolder.playingIcon.setVisibility(View.INVISIBLE);
			viewHolder.label.setTextColor(-7171438);
		}
		return convertView;
	}
}
