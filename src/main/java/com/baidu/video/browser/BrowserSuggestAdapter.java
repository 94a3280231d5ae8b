/*
 * Fills the address-bar suggestion list from the app database. query runs two LIKE searches,
 * bookmarks first and then history, and read appends rows to two parallel lists, items and
 * fromHistory, whose positions always match. getView binds a row, picking the history or bookmark
 * icon from fromHistory and tagging the add arrow with the row's address for the shared click
 * listener.
 */
package com.baidu.video.browser;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookmarkItem;
import unnamed.DatabaseHelper;
import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * Suggestions for the typed text: matching bookmarks, then matching visited addresses (newest
 * first), each address once.
 */
final class BrowserSuggestAdapter extends BaseAdapter
{
    private final Context context;
    private final View.OnClickListener addListener;
    private final List<BookmarkItem> items = new ArrayList<BookmarkItem>();
    /**
     * Parallel to items: entry i says whether items[i] came from the history table.
     */
    private final List<Boolean> fromHistory = new ArrayList<Boolean>();

    BrowserSuggestAdapter(Context context, View.OnClickListener addListener)
    {
        this.context = context;
        this.addListener = addListener;
    }

    void query(String text)
    {
        items.clear();
        fromHistory.clear();
        // Blank text leaves both lists empty, so the list shows nothing.
        if (text.trim().length() > 0)
        {
            SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
            // One pattern matches either url or title; a typed % or _ also acts as a LIKE
            // wildcard.
            String[] args = new String[] {"%" + text.trim() + "%", "%" + text.trim() + "%"};
            // Bookmarks are read first, so an address that is also in the history keeps the
            // bookmark icon and its bookmark title.
            read(db.rawQuery("SELECT title, url FROM brow_adress_mark WHERE url LIKE ? OR title LIKE ?", args), false);
            read(db.rawQuery("SELECT title, url FROM brow_adress_history WHERE url LIKE ? OR title LIKE ? ORDER BY time DESC", args), true);
        }
        notifyDataSetChanged();
    }

    private void read(Cursor cursor, boolean history)
    {
        while (cursor.moveToNext())
        {
            String url = cursor.getString(1);
            boolean seen = false;
            // Scans every earlier row, including those from the other table; a repeated address
            // keeps only its first row.
            for (int i = 0; i < items.size() && !seen; i++)
                seen = items.get(i).url.equals(url);
            if (!seen)
            {
                BookmarkItem item = new BookmarkItem();
                item.title = cursor.getString(0);
                item.url = url;
                items.add(item);
                fromHistory.add(Boolean.valueOf(history));
            }
        }
        // read takes the cursor over and closes it after the last row.
        cursor.close();
    }

    public int getCount()
    {
        return items.size();
    }

    public BookmarkItem getItem(int position)
    {
        return items.get(position);
    }

    public long getItemId(int position)
    {
        // Positions double as ids, since the rows are rebuilt on each query.
        return position;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(LayoutIds.browser_suggest_item, parent, false);
            // The listener is set only when a row is inflated, because it is the same for every
            // row; the address of each row goes into the tag below.
            view.findViewById(ViewIds.browser_suggest_item_add_imageview).setOnClickListener(addListener);
        }
        BookmarkItem item = items.get(position);
        ((ImageView)view.findViewById(ViewIds.browser_suggest_item_history_imageview)).setImageResource(
                fromHistory.get(position).booleanValue() ? DrawableIds.ic_list_history : DrawableIds.ic_bookmark);
        ((TextView)view.findViewById(ViewIds.browser_suggest_item_title_textview)).setText(item.title);
        ((TextView)view.findViewById(ViewIds.browser_suggest_item_url_textview)).setText(item.url);
        // Re-tagged on every bind, so a recycled row's arrow copies its current address, not the
        // one it showed before.
        view.findViewById(ViewIds.browser_suggest_item_add_imageview).setTag(item.url);
        return view;
    }
}
