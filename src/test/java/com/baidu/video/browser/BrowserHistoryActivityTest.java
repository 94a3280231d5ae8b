/*
 * Exercises the browser history screen under Robolectric against the app's shared database.
 * Bookmarks seeded through DBWriterImpl are listed, deleted in edit mode and tapped to return a
 * URL as the activity result. History records are shown in day groups and cleared after a confirm
 * dialog. Each test seeds rows before start(), so the activity reads them when it is created, and
 * the @After hook removes them again.
 */
package com.baidu.video.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BookmarkItem;
import unnamed.DBWriterImpl;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class BrowserHistoryActivityTest
{
    /**
     * Title and url are both the given address, and clear() deletes bookmarks by passing that same
     * address to deleteByKey.
     */
    static BookmarkItem item(String url)
    {
        BookmarkItem item = new BookmarkItem();
        item.title = url;
        item.url = url;
        return item;
    }

    /** The database outlives a test in this JVM: leave it empty for the next. */
    @After
    public void clear()
    {
        // Deletes the three seeded bookmarks by address, then calls removeAllRecords for the
        // remaining records, such as the history rows the second test adds.
        for (int i = 1; i <= 3; i++)
            DBWriterImpl.getInstance().deleteByKey("http://127.0.0.1/b" + i);
        DBWriterImpl.getInstance().removeAllRecords();
    }

    BrowserHistoryActivity start()
    {
        BrowserHistoryActivity a = Robolectric.buildActivity(BrowserHistoryActivity.class).setup().get();
        // Runs what the activity posted to the main thread during setup, so the lists are filled
        // before a test reads them.
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void bookmarkDeleteRemovesOnlyCheckedRowsAndTapReturnsUrl()
    {
        for (int i = 1; i <= 3; i++)
            DBWriterImpl.getInstance().updateRecord(item("http://127.0.0.1/b" + i));
        // Writing b1 a second time must not add a row: the count stays 3, so updateRecord treats
        // an existing address as the same bookmark.
        DBWriterImpl.getInstance().updateRecord(item("http://127.0.0.1/b1"));
        BrowserHistoryActivity a = start();
        ListView list = (ListView)a.findViewById(ViewIds.brow_hist_bookmark_listview);
        assertEquals(3, list.getAdapter().getCount());
        // In edit mode a tap checks a row instead of returning it. The URL of row 0 is read before
        // the tap so it can be compared after the delete.
        a.findViewById(ViewIds.brow_hist_title_bar_edit_btn).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(list).populateItems();
        String checked = BrowserHistoryActivity.getBookmarkAdapter(a).getUrl(0);
        shadowOf(list).performItemClick(0);
        ShadowLooper.idleMainLooper();
        a.findViewById(ViewIds.brow_hist_second_bar_delete_btn).performClick();
        // The delete button only asks for confirmation; the checked row goes once the dialog's
        // positive button is clicked, leaving 2 rows, neither with the checked URL.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++)
            assertEquals(false, checked.equals(BrowserHistoryActivity.getBookmarkAdapter(a).getUrl(i)));
        // A second press on edit leaves edit mode, so the tap on row 1 finishes with RESULT_OK and
        // that row's URL in the "URL_RESULT" extra.
        a.findViewById(ViewIds.brow_hist_title_bar_edit_btn).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(list).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(BrowserHistoryActivity.getBookmarkAdapter(a).getUrl(1), shadowOf(a).getResultIntent().getStringExtra("URL_RESULT"));
    }

    @Test
    public void historyGroupedByDayClearsAfterConfirm()
    {
        // Both records are added in the same run, so they fall into one day group: 1 group with 2
        // children.
        DBWriterImpl.getInstance().addRecord(item("http://127.0.0.1/h1"));
        DBWriterImpl.getInstance().addRecord(item("http://127.0.0.1/h2"));
        BrowserHistoryActivity a = start();
        a.findViewById(ViewIds.brow_hist_title_bar_history_btn).performClick();
        ShadowLooper.idleMainLooper();
        BrowserHistoryAdatper adapter = BrowserHistoryActivity.getHistoryAdapter(a);
        assertEquals(1, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        // on the history tab the edit button clears, after the dialog's OK
        a.findViewById(ViewIds.brow_hist_title_bar_edit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, adapter.getGroupCount());
        // 0 is View.VISIBLE: with no groups left, the empty-history layout shows.
        assertEquals(0, a.findViewById(ViewIds.brow_hist_nonhistory_layout).getVisibility());
    }
}
