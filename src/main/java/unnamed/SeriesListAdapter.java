/*
 * Shows one full-width button per episode, labelled "episode : name". It uses the same pair of
 * lists as the grid adapter: mItems and the parallel mSelectList flags, reset by reloadItems in
 * the constructor and on every notifyDataSetChanged. The mark methods call the superclass notify
 * so their flags are kept. Clicks reach clickListener.onPlay through SeriesListClickListener with
 * the row's position.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 剧集列表模式Adapter
 *
 */
public class SeriesListAdapter extends BaseAdapter{

	private Context mContext;
	private List mItems = new ArrayList();
	private int mItemWidth;
	private int mItemPadding;
	private Vector mSelectList = new Vector();
	private int mPaddingLeft;
	private int mPaddingRight;
	private SeriesInfo seriesInfo;
	private static final String TAG = SeriesListAdapter.class.getSimpleName();
	SeriesPlayListener clickListener = null;

	public SeriesListAdapter(Context context, SeriesInfo sr)
	{
		mContext = context;
		seriesInfo = sr;
		reloadItems();
		Resources res = mContext.getResources();
		mPaddingLeft = (int)res.getDimension(DimenRes.detail_padding_left);
		mPaddingRight = (int)res.getDimension(DimenRes.detail_padding_right);
		// Example: screen 1080 with paddings 30 and 30 gives a 1020 px button.
		mItemWidth = ScreenUtils.getScreenWidth(mContext) - mPaddingLeft
				- mPaddingRight;
		// 10 dp of horizontal text padding, applied again on each bind.
		mItemPadding = StringUtils.dipToPx(mContext, 10);
	}
	private void reloadItems()
	{
		mItems.clear();
		mSelectList.clear();
		for (PlayParams p : (List<PlayParams>) seriesInfo.getAlbum().episodes)
		{
			mItems.add(p);
			mSelectList.add(Boolean.valueOf(false));
		}
	}
    public final void setClickListener(SeriesPlayListener listener)
    {
    	clickListener = listener;
    }

	@Override
	public void notifyDataSetChanged()
	{
		// Reloading resets every flag to false, so call the mark methods after this, not before.
		reloadItems();
		super.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows map one to one onto episodes, so the item is the PlayParams and the id is the
		// position.
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		
		SeriesListHolder itemHolder = null;
		Button button = null;
		// The holder is stored in the button's tag so a recycled button can be rebound without
		// creating a new one.
		if (convertView == null) {
			itemHolder = new SeriesListHolder(this);
			button = new Button(mContext);
			button.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			button.setSingleLine();
			button.setEllipsize(TextUtils.TruncateAt.END);
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			button
					.setBackgroundResource(DrawableIds.series_item_normal);						
			button.setWidth(mItemWidth);
			button.setHeight(StringUtils.dipToPx(mContext, 40));
			itemHolder.button = button;
			button.setTag(itemHolder);
		} else {
			button = (Button) convertView;
			itemHolder = (SeriesListHolder) button
					.getTag();
		}
		// Example text: episode 3 named "Finale" shows "3 : Finale".
		itemHolder.button.setText(String.valueOf(((PlayParams) mItems.get(position)).episode) + " : "
				+ ((PlayParams) mItems.get(position)).getDisplayName());
		itemHolder.button.setOnClickListener(new SeriesListClickListener(this, position));
		// Unavailable episodes get a transparent background and translucent grey text, whatever
		// their flag says.
		if (!((PlayParams)(mItems.get(position))).available) {
			itemHolder.button.setBackgroundResource(DrawableIds.transparent);
			itemHolder.button.setTextColor(0x554F4F4F);
		} else {
			boolean selected = false;
			if((position < mSelectList.size()) && (Boolean) mSelectList.get(position))
			{
				selected = true;
			}
			if(selected)
			{
				itemHolder.button.setBackgroundResource(DrawableIds.series_item_pressd);		
				itemHolder.button.setTextColor(0xffffffff);
			}
			else
			{
				itemHolder.button
				.setBackgroundResource(DrawableIds.series_tvplay_item_selector);
				itemHolder.button.setTextColor(0xff4F4F4F);
			}
		}
		// Set after the background, since setting a background resource can replace the padding
		// with the drawable's own.
		itemHolder.button.setPadding(mItemPadding, 0, mItemPadding, 0);
		return button;
	}
	
    /**
     * 标记该条目已选中
     */
    public final void markSelected(int position)
    {
        if(position < 0 || position >= mItems.size())
        {
            return;
        }
        // Uses the superclass notify so the overridden reload does not clear the flag just set.
        mSelectList.setElementAt(true, position);
        super.notifyDataSetChanged();
    }
    
    /**
     * 标记哪些条目已下载
     */
    public final void markDownloaded(List downloadedList)
    {
        // Clears all flags, then sets those listed. Out-of-range positions are ignored, and each
        // element must be an Integer.
        for(int i = 0; i < mSelectList.size(); i++)
        {
        	mSelectList.setElementAt(false, i);
        } 
        for(int i = 0; i < downloadedList.size(); i++)
        {
            int position = (Integer)downloadedList.get(i);
            if(position >= 0 && position < mSelectList.size())
            {
                mSelectList.setElementAt(true, position);
            }
        }
        super.notifyDataSetChanged();
    }
    
    public final boolean isSelected(int position)
    {
        // Out-of-range positions report false instead of throwing.
        if(position < 0 || position >= mSelectList.size())
        {
            return false;
        }
        return ((Boolean) mSelectList.get(position)).booleanValue();
    }
}
