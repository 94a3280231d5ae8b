package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.LinkedList;
import java.util.List;

/**
 * List adapter for search results, with an optional header row at position 0 ahead of the data
 * rows.
 */
public class SearchResultAdapter extends BaseAdapter
{
  private static final String TAG = SearchResultAdapter.class.getSimpleName();
  private Context context;
  private DisplayOptions displayOptions;
  private View headerView = null;
  private ImageCache imageCache;
  private ImageLoader imageLoader = null;
  private LayoutInflater inflater;
  private List items = new LinkedList();

  public SearchResultAdapter(Context paramContext, List paramList)
  {
    this.items = paramList;
    this.context = paramContext;
    this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
    this.imageLoader = ImageLoader.getInstance();
    this.imageCache = this.imageLoader.getMemoryCache();
    // Rows show the default stub image while loading. Images are cached in memory and on disc and
    // decoded with in-sample scaling.
    DisplayOptionsBuilder localDisplayOptionsBuilder = new DisplayOptionsBuilder();
    int i = DrawableIds.video_pic_default;
    localDisplayOptionsBuilder.imageResId = i;
    localDisplayOptionsBuilder.cacheInMemory = true;
    localDisplayOptionsBuilder.cacheOnDisk = true;
    ImageScaleType localImageScaleType = ImageScaleType.IN_SAMPLE_INT;
    localDisplayOptionsBuilder.imageScaleType = localImageScaleType;
    DisplayOptions localDisplayOptions = localDisplayOptionsBuilder.build();
    this.displayOptions = localDisplayOptions;
  }

  private boolean hasHeader()
  {
    return this.headerView != null;
  }

  @Override
  public int getCount()
  {
    int i = this.items.size();
    // The header is counted only when there is data, so an empty list gives zero rows even with a
    // header set. Three items with a header give four rows.
    if (i > 0)
      return (hasHeader() ? 1 : 0) + i;
    return i;
  }

  public final View getHeaderView()
  {
    return this.headerView;
  }

  @Override
  public Object getItem(int paramInt)
  {
    List localList = this.items;
    int i = toDataPosition(paramInt);
    return localList.get(i);
  }

  @Override
  public long getItemId(int paramInt)
  {
    // The id is the adapter position, header included, not the data index.
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    // The header view is returned as is, and any recycled view is ignored for that row.
    if (hasHeader() && paramInt == 0)
    {
      localView = this.headerView;
    }
    else
    {
      SearchItem localSearchItem = (SearchItem)this.items.get(toDataPosition(paramInt));
      ResultViewHolder localResultViewHolder;
      // Only views tagged with a ResultViewHolder are reused; anything else is inflated anew and
      // given a holder.
      if ((localView != null) && ((localView.getTag() instanceof ResultViewHolder)))
      {
        localResultViewHolder = (ResultViewHolder)localView.getTag();
      }
      else
      {
        localResultViewHolder = new ResultViewHolder(this, (byte)0);
        LayoutInflater localLayoutInflater = this.inflater;
        int i = LayoutIds.search_normal_item;
        localView = localLayoutInflater.inflate(i, null);
        int j = ViewIds.img;
        ImageView localImageView1 = (ImageView)localView.findViewById(j);
        localResultViewHolder.thumbnail = localImageView1;
        int k = ViewIds.yingyin_img;
        ImageView localImageView2 = (ImageView)localView.findViewById(k);
        localResultViewHolder.playIcon = localImageView2;
        int m = ViewIds.duration;
        TextView localTextView1 = (TextView)localView.findViewById(m);
        localResultViewHolder.durationView = localTextView1;
        int n = ViewIds.title;
        TextView localTextView2 = (TextView)localView.findViewById(n);
        localResultViewHolder.titleView = localTextView2;
        int i1 = ViewIds.site_icon;
        ImageView localImageView3 = (ImageView)localView.findViewById(i1);
        localResultViewHolder.siteIcon = localImageView3;
        int i2 = ViewIds.site_url;
        TextView localTextView3 = (TextView)localView.findViewById(i2);
        localResultViewHolder.siteUrlView = localTextView3;
        localView.setTag(localResultViewHolder);
      }
      TextView localTextView4 = localResultViewHolder.titleView;
      String str1 = localSearchItem.title;
      localTextView4.setText(str1);
      TextView localTextView5 = localResultViewHolder.siteUrlView;
      String str2 = localSearchItem.siteUrl;
      localTextView5.setText(str2);
      TextView localTextView6 = localResultViewHolder.durationView;
      String str3 = localSearchItem.duration;
      // An empty duration hides the field entirely, so it takes no space in the row.
      if (!StringUtils.isEmpty(str3))
      {
        localTextView6.setVisibility(0);
        localTextView6.setText(str3);
      }
      else
      {
        localTextView6.setVisibility(8);
      }
      ImageView localImageView4 = localResultViewHolder.playIcon;
      // The play icon is visible only when sourceType is 2 and is hidden for every other value.
      localImageView4.setVisibility(localSearchItem.sourceType == 2 ? 0 : 8);
      ImageView localImageView5 = localResultViewHolder.thumbnail;
      String str4 = localSearchItem.imageUrl;
      loadImage(localImageView5, str4);
      ImageView localImageView6 = localResultViewHolder.siteIcon;
      String str5 = localSearchItem.siteIconUrl;
      loadImage(localImageView6, str5);
    }
    return localView;
  }

  /**
   * Uses the memory-cached bitmap when it is present and not recycled. Otherwise the loader
   * fetches the image with displayOptions and shows the stub meanwhile.
   */
  private void loadImage(ImageView paramImageView, String paramString)
  {
    // A recycled bitmap cannot be drawn, so it is treated as a cache miss.
    Bitmap localBitmap = (Bitmap)this.imageCache.get(paramString);
    if ((localBitmap != null) && (!localBitmap.isRecycled()))
    {
      paramImageView.setImageBitmap(localBitmap);
    }
    else
    {
      ImageLoader localImageLoader = this.imageLoader;
      DisplayOptions localDisplayOptions = this.displayOptions;
      localImageLoader.displayImage(paramString, paramImageView, localDisplayOptions);
    }
  }

  /**
   * Maps an adapter position to a list index. With a header, position 1 becomes index 0. Position
   * 0 is always returned unchanged, header or not.
   */
  public final int toDataPosition(int paramInt)
  {
    if (hasHeader() && paramInt > 0)
      return paramInt - 1;
    return paramInt;
  }
}
