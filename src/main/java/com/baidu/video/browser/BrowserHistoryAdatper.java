/*
 * load queries brow_adress_history newest first and sorts each row by its time against midnight
 * today and midnight yesterday. It then rebuilds groups and children as parallel lists, so the
 * rows of group i are children.get(i). The expandable-list methods read only these two lists, and
 * positions serve as ids because each load replaces the data wholesale. After a load the callback
 * receives the clear-enabled state and an expand request. clearAll deletes through DBWriterImpl
 * and then loads again.
 */
package com.baidu.video.browser;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.BooleanStateListener;
import unnamed.DBWriterImpl;
import unnamed.DatabaseHelper;
import unnamed.DrawableIds;
import unnamed.HistoryEntryViewHolder;
import unnamed.HistoryGroupViewHolder;
import unnamed.HistoryItemInfo;
import unnamed.HistoryTitleHolder;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * The visited pages grouped into today, yesterday and earlier (empty groups left out), newest
 * first.
 */
public class BrowserHistoryAdatper extends BaseExpandableListAdapter
{
    private final Context context;
    /**
     * Receives the clear-button state and the expand request after each load.
     */
    private final BooleanStateListener callback;
    /**
     * groups and children always have the same size, because load adds to both together.
     */
    private final List<HistoryTitleHolder> groups = new ArrayList<HistoryTitleHolder>();
    private final List<List<HistoryItemInfo>> children = new ArrayList<List<HistoryItemInfo>>();

    public BrowserHistoryAdatper(Context context, BooleanStateListener callback)
    {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Reads the history, tells the screen whether there is any (clear button) and opens the first
     * group.
     */
    public void load()
    {
        Calendar day = Calendar.getInstance();
        // Truncating to midnight makes today the start of the current day. A row from 09:00 today
        // goes to bucket 0, a row from 20:00 the day before goes to bucket 1, and anything before
        // that goes to bucket 2.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        // Calendar steps back one calendar day, not a fixed 24 hours.
        day.add(Calendar.DAY_OF_MONTH, -1);
        long yesterday = day.getTimeInMillis();
        List<List<HistoryItemInfo>> rows = new ArrayList<List<HistoryItemInfo>>();
        for (int i = 0; i < 3; i++)
            rows.add(new ArrayList<HistoryItemInfo>());
        // The query already orders rows newest first, so each bucket keeps that order.
        Cursor cursor = DatabaseHelper.getInstance(context).getReadableDatabase()
                .rawQuery("SELECT title, url, time FROM brow_adress_history ORDER BY time DESC", null);
        while (cursor.moveToNext())
        {
            HistoryItemInfo info = new HistoryItemInfo(this);
            info.title = cursor.getString(0);
            info.url = cursor.getString(1);
            long time = cursor.getLong(2);
            rows.get(time >= today ? 0 : time >= yesterday ? 1 : 2).add(info);
        }
        // groups and children are cleared only after the read, just before they are refilled.
        cursor.close();
        groups.clear();
        children.clear();
        // The names are indexed like the buckets: 0 today, 1 yesterday, 2 earlier.
        int[] names = new int[] {StringIds.browser_today, StringIds.browser_yesterday, StringIds.browser_earlier};
        for (int i = 0; i < 3; i++)
        {
            // Skipping empty buckets shifts the group positions: with nothing from today, group 0
            // is yesterday.
            if (rows.get(i).size() == 0)
                continue;
            HistoryTitleHolder title = new HistoryTitleHolder(this);
            title.name = context.getString(names[i]);
            groups.add(title);
            children.add(rows.get(i));
        }
        notifyDataSetChanged();
        callback.setClearEnabled(groups.size() > 0);
        // The expand request comes after notifyDataSetChanged, once the groups exist.
        callback.setGroupsExpanded(true);
    }

    public String getChildUrl(int group, int child)
    {
        // The group index is the position after empty buckets are skipped, not the bucket number.
        return children.get(group).get(child).url;
    }

    /**
     * Clears the whole history.
     */
    public void clearAll()
    {
        DBWriterImpl.getInstance().removeAllRecords();
        // The reload reads the table again, so groups, children and the clear state show what is
        // left.
        load();
    }

    public int getGroupCount()
    {
        return groups.size();
    }

    public int getChildrenCount(int group)
    {
        return children.get(group).size();
    }

    public Object getGroup(int group)
    {
        return groups.get(group);
    }

    public Object getChild(int group, int child)
    {
        return children.get(group).get(child);
    }

    public long getGroupId(int group)
    {
        // Ids are plain positions, which fits hasStableIds returning false.
        return group;
    }

    public long getChildId(int group, int child)
    {
        return child;
    }

    public boolean hasStableIds()
    {
        return false;
    }

    public boolean isChildSelectable(int group, int child)
    {
        return true;
    }

    public View getGroupView(int group, boolean expanded, View view, ViewGroup parent)
    {
        HistoryGroupViewHolder holder;
        // A new row is inflated only when there is nothing to recycle; recycled rows reuse the
        // holder kept in the tag.
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(LayoutIds.browser_history_group_item, parent, false);
            holder = new HistoryGroupViewHolder(this, (byte)0);
            holder.titleView = (android.widget.TextView)view.findViewById(ViewIds.brow_hist_group_item_option_text);
            holder.iconView = (android.widget.ImageView)view.findViewById(ViewIds.brow_hist_group_item_expd_icon);
            view.setTag(holder);
        }
        holder = (HistoryGroupViewHolder)view.getTag();
        holder.titleView.setText(groups.get(group).name);
        holder.iconView.setImageResource(expanded ? DrawableIds.detail_sites_shrink : DrawableIds.detail_sites_expand);
        return view;
    }

    public View getChildView(int group, int child, boolean last, View view, ViewGroup parent)
    {
        HistoryEntryViewHolder holder;
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(LayoutIds.browser_history_item, parent, false);
            // The history row shares its layout with bookmark rows. The icons are set only on
            // inflate because recycled rows come from this adapter with the icons already set.
            view.findViewById(ViewIds.brow_hist_item_bookmark_icon).setVisibility(View.GONE);
            view.findViewById(ViewIds.brow_hist_item_history_icon).setVisibility(View.VISIBLE);
            holder = new HistoryEntryViewHolder(this, (byte)0);
            holder.titleView = (android.widget.TextView)view.findViewById(ViewIds.brow_hist_item_site);
            holder.urlView = (android.widget.TextView)view.findViewById(ViewIds.brow_hist_item_addr);
            view.setTag(holder);
        }
        holder = (HistoryEntryViewHolder)view.getTag();
        HistoryItemInfo info = children.get(group).get(child);
        holder.titleView.setText(info.title);
        holder.urlView.setText(info.url);
        return view;
    }
}
