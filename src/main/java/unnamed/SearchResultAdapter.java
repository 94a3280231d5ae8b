/*
 * List adapter for search results with an optional header row in front. Positions are mapped to
 * the data list through toDataPosition. Each row reuses a ResultViewHolder, fills in the title,
 * site, duration and play icon, and loads the thumbnail and site icon from the image loader's
 * memory cache or, failing that, through the loader.
 */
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

public class SearchResultAdapter extends BaseAdapter
{
  private static final String TAG = SearchResultAdapter.class.getSimpleName();
  private Context context;
  private DisplayOptions displayOptions;
  private View headerView = null;
  private ImageCache imageCache;
  private ImageLoader imageLoader = null;
  private LayoutInflater inflater;
  /**
   * getView reads each element as a SearchItem.
   */
  private List items = new LinkedList();

  public SearchResultAdapter(Context context, List items)
  {
    this.items = items;
    this.context = context;
    this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
    this.imageLoader = ImageLoader.getInstance();
    this.imageCache = this.imageLoader.getMemoryCache();
    DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
    builder.imageResId = DrawableIds.video_pic_default;
    builder.cacheInMemory = true;
    builder.cacheOnDisk = true;
    builder.imageScaleType = ImageScaleType.IN_SAMPLE_INT;
    // Options for images fetched by the loader: a default picture from resources, caching in
    // memory and on disk, and decoding scaled by an integer sample size.
    this.displayOptions = builder.build();
  }

  private boolean hasHeader()
  {
    return this.headerView != null;
  }

  @Override
  public int getCount()
  {
    int i = this.items.size();
    // The header is counted only when there is at least one item, so with no results the list is
    // empty even if a header is set; with a header and 3 items the count is 4.
    if (i > 0)
      return (hasHeader() ? 1 : 0) + i;
    return i;
  }

  public final View getHeaderView()
  {
    return this.headerView;
  }

  @Override
  public Object getItem(int position)
  {
    return this.items.get(toDataPosition(position));
  }

  @Override
  public long getItemId(int position)
  {
    // The id is the list position, header included, not the data index.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    if (hasHeader() && position == 0)
    {
      view = this.headerView;
    }
    else
    {
      SearchItem item = (SearchItem)this.items.get(toDataPosition(position));
      ResultViewHolder holder;
      // The tag check keeps the header view, or any view without a holder, from being reused as a
      // result row.
      if ((view != null) && ((view.getTag() instanceof ResultViewHolder)))
      {
        holder = (ResultViewHolder)view.getTag();
      }
      else
      {
        holder = new ResultViewHolder(this, (byte)0);
        view = this.inflater.inflate(LayoutIds.search_normal_item, null);
        holder.thumbnail = (ImageView)view.findViewById(ViewIds.img);
        holder.playIcon = (ImageView)view.findViewById(ViewIds.yingyin_img);
        holder.durationView = (TextView)view.findViewById(ViewIds.duration);
        holder.titleView = (TextView)view.findViewById(ViewIds.title);
        holder.siteIcon = (ImageView)view.findViewById(ViewIds.site_icon);
        holder.siteUrlView = (TextView)view.findViewById(ViewIds.site_url);
        view.setTag(holder);
      }
      holder.titleView.setText(item.title);
      holder.siteUrlView.setText(item.siteUrl);
      if (!StringUtils.isEmpty(item.duration))
      {
        holder.durationView.setVisibility(View.VISIBLE);
        holder.durationView.setText(item.duration);
      }
      else
      {
        holder.durationView.setVisibility(View.GONE);
      }
      holder.playIcon.setVisibility(item.sourceType == 2 ? View.VISIBLE : View.GONE);
      loadImage(holder.thumbnail, item.imageUrl);
      loadImage(holder.siteIcon, item.siteIconUrl);
    }
    return view;
  }

  private void loadImage(ImageView imageView, String url)
  {
    // Cache lookups are keyed by URL; a recycled bitmap is treated as a miss, and the loader
    // fetches the image again.
    Bitmap bitmap = (Bitmap)this.imageCache.get(url);
    if ((bitmap != null) && (!bitmap.isRecycled()))
    {
      imageView.setImageBitmap(bitmap);
    }
    else
    {
      this.imageLoader.displayImage(url, imageView, this.displayOptions);
    }
  }

  public final int toDataPosition(int position)
  {
    // With a header, list position 3 maps to data index 2; position 0, and every position when
    // there is no header, maps to itself.
    if (hasHeader() && position > 0)
      return position - 1;
    return position;
  }
}
