/*
 * Shows a series' episodes as rows of three buttons, where each list row is a horizontal
 * LinearLayout. mItems copies the album's episodes and mSelectList holds one Boolean flag per
 * episode at the same index. Both are rebuilt with all flags false in the constructor and on every
 * notifyDataSetChanged call. markSelected and markDownloaded call the superclass version directly
 * so that their flags survive the redraw. A button click goes through SeriesGridClickListener to
 * clickListener.onPlay with the episode's index.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 剧集网格模式Adapter
 *
 */
public class SeriesGridAdapter extends BaseAdapter{
	private Context mContext;
	private int mColumnCount;
	private List mItems = new ArrayList();
	private int mItemWidth;
	private int mItemSpacing;
	/**
	 * Parallel to mItems; a true flag draws the episode with the pressed background and white
	 * text.
	 */
	private Vector mSelectList = new Vector();
	private int mPaddingLeft;
	private int mPaddingRight;
	private static final String TAG = SeriesGridAdapter.class.getSimpleName();
	SeriesPlayListener clickListener = null;
	private SeriesInfo mSeriesInfo;

	public SeriesGridAdapter(Context context, SeriesInfo sr)
	{
		mContext = context;
		mSeriesInfo = sr;
		mColumnCount = 3;
		reloadItems();
		Resources res = mContext.getResources();
		mPaddingLeft = (int)res.getDimension(DimenRes.detail_padding_left);
		mPaddingRight = (int)res.getDimension(DimenRes.detail_padding_right);
		mItemSpacing = (int)res.getDimension(DimenRes.detail_list_padding_spacing);
		// Example: screen 1080, paddings 30 and 30, spacing 15 gives (1080 - 60 - 30) / 3 = 330 px
		// per button; integer division drops any remainder.
		mItemWidth = (ScreenUtils.getScreenWidth(mContext) - mPaddingLeft - mPaddingRight
				- ((mColumnCount - 1) * mItemSpacing)) / mColumnCount;
	}
	private void reloadItems()
	{
		mItems.clear();
		mSelectList.clear();
		for (PlayParams p : (List<PlayParams>) mSeriesInfo.getAlbum().episodes)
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
	public int getCount() {
		// Rows are the ceiling of episodes over columns: 7 episodes give 2 + 1 = 3 rows.
		int baseResult = mItems.size() / mColumnCount;
		int extra = mItems.size() % mColumnCount == 0 ? 0 : 1;
		return baseResult + extra;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public void notifyDataSetChanged()
	{
		// Reloads before redrawing so new episodes appear; this also clears every selection flag.
		reloadItems();
		super.notifyDataSetChanged();
	}
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		List viewHolders = null;
		LinearLayout horizontalLayout = null;
		
		// A reused row already holds three buttons with their holders in its tag, which works
		// because the column count never changes.
		if (convertView == null) {
			viewHolders = new ArrayList();
			
			horizontalLayout = new LinearLayout(mContext);
			horizontalLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
		
			
			/* 设置LinearLayout四边距：left， top, right, bottom */
			horizontalLayout.setPadding(mPaddingLeft, 
					StringUtils.dipToPx(mContext, 5),
					mPaddingRight,
					StringUtils.dipToPx(mContext, 5));
			horizontalLayout.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			
			for (int i = mColumnCount
					* position; i < mColumnCount
					* position + mColumnCount; i++) {
				SeriesGridHolder itemHolder = new SeriesGridHolder(this);
				Button button = new Button(mContext);
				button.setGravity(Gravity.CENTER);
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				button
						.setBackgroundResource(DrawableIds.series_item_normal);				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						mItemWidth, 
						StringUtils.dipToPx(mContext, 40));
				
				// Every button except the first in its row gets a left margin of one spacing; i is
				// used only for this test.
				if (i != mColumnCount * position)
					params.setMargins(mItemSpacing, 0, 0, 0);
				itemHolder.button = button;
				viewHolders.add(itemHolder);
				horizontalLayout.addView(button, params);
			}
			
			horizontalLayout.setTag(viewHolders);
		} else {
			horizontalLayout = ((LinearLayout) convertView);
			viewHolders = (List) horizontalLayout
					.getTag();
		}
		
		for (int i = 0; i < viewHolders.size(); i++) {
			SeriesGridHolder itemHolder = (SeriesGridHolder) viewHolders.get(i); 
			int itemPosition = position * mColumnCount + i;
			
			// Hides slots past the last episode: with 7 episodes, row 2 covers indices 6, 7 and 8,
			// so 7 and 8 are GONE.
			if (itemPosition >= mItems.size())
			{
				itemHolder.button.setVisibility(View.GONE);
			}
			else 
			{
				// A reused row may carry hidden buttons from a shorter last row, so they are made
				// visible again.
				if(itemHolder.button.getVisibility() != View.VISIBLE)
				{
					itemHolder.button.setVisibility(View.VISIBLE);
				}
				PlayParams param = (PlayParams) mItems.get(itemPosition);
				// A new listener is bound on every bind, because a reused button may now stand for
				// a different episode.
				itemHolder.button.setOnClickListener(new SeriesGridClickListener(this, itemPosition));
				itemHolder.button.setText(String.format(mContext.getString(StringIds.episode_text),
						param.episode));
				// Unavailable episodes get translucent grey text and the normal background
				// whatever their flag says.
				if (!((PlayParams)(mItems.get(itemPosition))).available) {
					itemHolder.button.setBackgroundResource(DrawableIds.series_item_normal);
					itemHolder.button.setTextColor(0x554F4F4F);
				} else {
					boolean selected = false;
					if((itemPosition < mSelectList.size()) && (Boolean) mSelectList.get(itemPosition))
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
			}
		}
		
		return horizontalLayout;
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
        // Calls the superclass notify on purpose, because the overridden one would reload and
        // clear the flag just set.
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
