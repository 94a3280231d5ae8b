/*
 * Backs the collection list: it holds CollectItem rows, tracks which rows are checked for
 * deletion, and binds each row's views from the item's DownloadConfig. The items list, edit-mode
 * flag, inflater and selected count come from BaseItemAdapter; this class changes them and calls
 * notifyDataSetChanged so the list view redraws. setItems replaces the rows after a load,
 * toggleItem, selectAll and deselectAll change check marks and keep the selected count in step,
 * and removeChecked drops the checked rows. getView reuses row views through CollectViewHolder and
 * picks icons and text lines by source type and content type.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.LinkedList;
import java.util.List;

public class CollectAdapter extends BaseItemAdapter {
    private static final String TAG = CollectAdapter.class.getSimpleName();
    /**
     * Shared loader instance, fetched once in the constructor and used by every getView call.
     */
    private ImageLoader imageLoader = null;
    /**
     * Built once in the constructor with the default video picture as its image resource, memory
     * and disk caching, and in-sample scaling, so every cover request uses the same options.
     */
    private DisplayOptions displayOptions;

    public CollectAdapter(Context context) {
        super(context);
        this.context = context;
        // Starts with no rows, whatever the base class put in the list.
        this.items.clear();
        this.imageLoader = ImageLoader.getInstance();
        DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
        builder.imageResId = DrawableIds.video_pic_default;
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        builder.imageScaleType = ImageScaleType.IN_SAMPLE_INT;
        this.displayOptions = builder.build();
        notifyDataSetChanged();
    }

    /**
     * Clears the adapter's own list and adds the contents of the given list into it.
     */
    public final void setItems(List l) {
        this.items.clear();
        this.items.addAll(l);
        notifyDataSetChanged();
    }

    public final void removeChecked() {
        // Checked rows are gathered first and removed in one removeAll afterwards, so the list is
        // not changed while the index loop walks it.
        List<CollectItem> tmp = new LinkedList<CollectItem>();
        for (int i = 0; i < this.items.size(); i++) {
            CollectItem item = (CollectItem) this.items.get(i);
            if (item.isChecked()) {
                tmp.add(item);
            }
        }

        // Only the adapter's rows change here; nothing is deleted from the store.
        this.items.removeAll(tmp);
        notifyDataSetChanged();
    }

    public final void toggleItem(int position) {
        CollectItem item = (CollectItem) this.items.get(position);
        item.setChecked(!item.isChecked());
        notifyDataSetChanged();
        // The count moves after the flip: a row that is now unchecked lowers it by one and a row
        // that is now checked raises it, e.g. 2 selected and an unchecked row tapped gives 3.
        setSelectedCount(!item.isChecked() ? this.selectedCount - 1 : this.selectedCount + 1);
    }

    public final void selectAll() {
        for (int i = 0; i < this.items.size(); i++) {
            ((CollectItem) this.items.get(i)).setChecked(true);
        }
        // Every row is checked, so the count equals the row count; an empty list gives 0.
        setSelectedCount(this.items.size());
        notifyDataSetChanged();
    }

    public final void deselectAll() {
        for (int i = 0; i < this.items.size(); i++) {
            ((CollectItem) this.items.get(i)).setChecked(false);
        }
        setSelectedCount(0);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // position indexes the adapter's rows directly; there is no header offset in this adapter.
        CollectItem item = (CollectItem) this.items.get(position);
        DownloadConfig config = item.config;
        CollectViewHolder holder;
        // A null convertView means no recycled row: the layout is inflated, each child is looked
        // up once and parked in a holder on the view's tag. A recycled row just takes its holder
        // back from the tag.
        if (convertView == null) {
            holder = new CollectViewHolder(this);
            convertView = this.inflater.inflate(LayoutIds.personal_collect_item, null);
            holder.coverIcon = (ImageView) convertView.findViewById(ViewIds.img);
            holder.editIcon = (ImageView) convertView.findViewById(ViewIds.edit);
            holder.arrowIcon = (ImageView) convertView.findViewById(ViewIds.arrow_ico);
            holder.vipIcon = (ImageView) convertView.findViewById(ViewIds.yingyin_img);
            holder.rankingView = (TextView) convertView.findViewById(ViewIds.ranking);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.title);
            holder.typeView = (TextView) convertView.findViewById(ViewIds.type);
            holder.actorView = (TextView) convertView.findViewById(ViewIds.actor);
            holder.ratingView = (TextView) convertView.findViewById(ViewIds.rating);
            convertView.setTag(holder);
        } else {
            holder = (CollectViewHolder) convertView.getTag();
        }

        String imageMessage = "image = " + config.image;
        // The cover loads for every row, in both modes.
        this.imageLoader.displayImage(config.image, holder.coverIcon, this.displayOptions);
        MediaInfo progress;
        String str;
        // In edit mode the trailing icon is a check box showing the item's checked state;
        // otherwise source types 1 and 2 get a play icon and every other source type gets the
        // arrow to the detail page.
        if (this.editMode) {
            holder.arrowIcon.setVisibility(View.GONE);
            holder.editIcon.setVisibility(View.VISIBLE);
            holder.editIcon.setImageResource(item.isChecked() ? DrawableIds.item_check_on_ico : DrawableIds.item_check_off_ico);
        } else {
            config = item.config;
            switch (config.sourceType()) {
                case 1:
                case 2:
                    String siteMessage = "album.getSite=" + config.site;
                    holder.arrowIcon.setVisibility(View.GONE);
                    holder.editIcon.setVisibility(View.VISIBLE);
                    holder.editIcon.setImageResource(DrawableIds.history_play);
                    break;
                default:
                    holder.editIcon.setVisibility(View.GONE);
                    holder.arrowIcon.setVisibility(View.VISIBLE);
                    holder.arrowIcon.setImageResource(DrawableIds.search_to_detail_ico);
                    break;
            }
        }

        // Ranking is never shown in this list.
        holder.rankingView.setVisibility(View.GONE);   
        holder.titleView.setText(config.title);
        // Content types map to labels: 1 and 6 are movies, 2 TV plays, 3 TV shows, 4 comics, and
        // anything else gets an empty string. The label is set, but the type view is hidden right
        // after.
        switch (config.type) {
            case 1:
            case 6:
                str = this.context.getString(StringIds.movie);
                break;
            case 2:
                str = this.context.getString(StringIds.tv_play);
                break;
            case 3:
                str = this.context.getString(StringIds.tv_show);
                break;
            case 4:
                str = this.context.getString(StringIds.comic);
                break;
            default:
                str = "";
                break;
        }

        holder.typeView.setText(str);
        holder.typeView.setVisibility(View.GONE);
        String info;
        // The second text line is blank for source types 1 and 2. For other sources it shows
        // actors for types 1 and 2, the presenter for type 3 and the genre for type 4, with a null
        // field formatted as an empty string.
        switch (config.sourceType()) {
            case 1:
            case 2:
                holder.actorView.setText("");
                break;
            default:
                switch (config.type) {
                    case 1:
                    case 2:
                        if (config.actor != null) {
                            info = config.actor;
                        } else {
                            info = "";
                        }
                        holder.actorView.setText(String.format(this.context.getString(StringIds.actor_format), info));
                        break;
                    case 3:
                        if (config.presenter != null) {
                            info = config.presenter;
                        } else {
                            info = "";
                        }
                        holder.actorView.setText(String.format(this.context.getString(StringIds.presenter_format), info));
                        break;
                    case 4:
                        if (config.genre != null) {
                            info = config.genre;
                        } else {
                            info = "";
                        }
                        holder.actorView.setText(String.format(this.context.getString(StringIds.type_format), info));
                        break;
                    default:
                        break;
                }
                break;
        }
        // The VIP badge appears only for content type 6.
        holder.vipIcon.setVisibility(config.type == 6 ? View.VISIBLE : View.GONE);
        // For source types 1 and 2 the last line is watch progress: a negative position means
        // watched to the end, otherwise the position is formatted as a duration. Other sources
        // show a type-specific line: a rating for types 1 and 6, which must exceed 1.0 to be shown
        // (1.0 gives the no-rating text, 7.5 is formatted), finished or latest-episode text for
        // types 2 to 4, and a single space for anything else.
        switch (config.sourceType()) {
            case 1:
            case 2:
                progress = config.current;
                if (progress.position < 0) {
                    info = this.context.getString(StringIds.watched_end);
                } else {
                    str = FormatUtils.formatDuration(progress.position);
                    info = String.format(this.context.getString(StringIds.watched), str);
                }
                break;
            default:
                switch (config.type) {
                    case 1:
                    case 6:
                        info = config.rating > 1.0f ? String.format(this.context.getString(StringIds.rating_format), config.rating) : this.context.getString(StringIds.no_rate);
                        break;
                    case 2:
                        info = config.isFinish ? String.format(this.context.getString(StringIds.tvplay_finish_format), config.newest) : String.format(this.context.getString(StringIds.update_to_tvplay), config.newest);
                        break;
                    case 3:
                        info = config.isFinish ? this.context.getString(StringIds.is_finished) : String.format(this.context.getString(StringIds.update_to_tvshow), config.newest);
                        break;
                    case 4:
                        info = config.isFinish ? String.format(this.context.getString(StringIds.comic_finish_format), config.newest) : String.format(this.context.getString(StringIds.update_to_comic), config.newest);
                        break;
                    default:
                        info = " ";
                        break;
                }
                break;
        }
        holder.ratingView.setText(info);
        return convertView;
    }
}
