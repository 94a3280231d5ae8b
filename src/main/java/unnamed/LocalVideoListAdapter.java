/*
 * Adapts a list of VideoFileInfo entries to rows showing title, uppercase format and size. Rows
 * are recycled: a row is inflated only when no convertView is given, and its text views are cached
 * in a LocalVideoViewHolder stored as the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class LocalVideoListAdapter extends BaseAdapter {
	private static final String TAG = LocalVideoListAdapter.class.getSimpleName();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The fragment passes its own videos list here and the reference is kept, so changes made
	 * there show after notifyDataSetChanged.
	 */
	private List items;
	public LocalVideoListAdapter(Context context, List items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocalVideoViewHolder holder = null;
		VideoFileInfo info = (VideoFileInfo) this.items.get(position);
		if (convertView == null) {
			holder = new LocalVideoViewHolder(this, (byte) 0);
			convertView = this.inflater.inflate(LayoutIds.local_video_item, null);
			holder.titleView = (TextView) convertView.findViewById(ViewIds.title);
			holder.formatView = (TextView) convertView.findViewById(ViewIds.format);
			holder.sizeView = (TextView) convertView.findViewById(ViewIds.size);
			convertView.setTag(holder);
		} else {
			holder = (LocalVideoViewHolder) convertView.getTag();
		}
		String fileName = info.getFileName();
		String title = null;
	    String format = null;
		// The title is the file name before its last dot, kept only when that dot is neither first
		// nor last: "clip.mp4" gives "clip", while ".mp4" or "clip." leave the title null.
		int dot = fileName != null ? fileName.lastIndexOf('.') : -1;
	     if (dot > 0 && dot < fileName.length() - 1) {
	    	 title =  fileName.substring(0, dot);
	     }
		holder.titleView.setText(title);
		String path = info.getPath();
		if (path != null) {
			// The format is the text after the full path's last dot, lowercased here and
			// uppercased for display: "/sdcard/a.MKV" gives "MKV".
			int dot2 = path.lastIndexOf('.');
		     if (dot2 > 0 && dot2 < path.length() - 1) {
		    	 format =  path.substring(dot2 + 1).toLowerCase();
		     }
		}
		if (!StringUtils.isEmpty(format)) {
			String formatStr = String.format(this.context.getString(StringIds.video_format), format.toUpperCase());
			holder.formatView.setText(formatStr);
		} else {
			holder.formatView.setText("");
		}
		
		String sizeStr = String.format(this.context.getString(StringIds.size_format), FormatUtils.formatSize(info.getSize()));
		holder.sizeView.setText(sizeStr);
		return convertView;
	}

}
