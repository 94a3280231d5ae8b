/*
 * onCreate wires the views, the two adapters and listener objects that each take the activity and
 * work on it through the static getters and setters here. Three flags drive the screen: editMode,
 * allSelected and editableTab, which is true while the bookmark tab shows. showTab swaps the
 * visible list and rebinds the title button to edit or clear. refreshButtons then recomputes the
 * selection bar, the empty-tab views and the selected count. Deleting and clearing go through a
 * confirm dialog whose listener does the work.
 */
package com.baidu.video.browser;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.video.ui.widget.PopupDialog;

import unnamed.ClearConfirmListener;
import unnamed.DeleteClickListener;
import unnamed.DeleteConfirmListener;
import unnamed.EditStateListener;
import unnamed.HistoryActivityCallback;
import unnamed.BrowserBookmarkAdapter;
import unnamed.HistoryBackClickListener;
import unnamed.HistoryChildClickListener;
import unnamed.HistoryGroupClickListener;
import unnamed.BrowserBookmarkItemClickListener;
import unnamed.LayoutIds;
import unnamed.SelectAllClickListener;
import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * Bookmarks (editable: check rows, select all, delete) and browsing history (grouped by day,
 * cleared at once). A tapped row returns its address in URL_RESULT.
 */
public class BrowserHistoryActivity extends Activity
{
    private BrowserBookmarkAdapter bookmarkAdapter;
    private BrowserHistoryAdatper historyAdapter;
    private ListView bookmarkList;
    private ExpandableListView historyList;
    private TextView editButton;
    private TextView selectAllButton;
    private View deleteButton;
    private View secondBar;
    private TextView secondBarText;
    private View noBookmarkView;
    private View noHistoryView;
    private EditStateListener editStateListener;
    private boolean editMode;
    private boolean allSelected;
    /**
     * Starts true to match the bookmark tab that onCreate shows.
     */
    private boolean editableTab = true;

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(LayoutIds.browser_history);
        bookmarkList = (ListView)findViewById(ViewIds.brow_hist_bookmark_listview);
        historyList = (ExpandableListView)findViewById(ViewIds.brow_hist_history_listview);
        editButton = (TextView)findViewById(ViewIds.brow_hist_title_bar_edit_btn);
        selectAllButton = (TextView)findViewById(ViewIds.brow_hist_second_bar_selectedAll_btn);
        deleteButton = findViewById(ViewIds.brow_hist_second_bar_delete_btn);
        secondBar = findViewById(ViewIds.brow_hist_second_bar);
        secondBarText = (TextView)findViewById(ViewIds.brow_hist_second_bar_text);
        noBookmarkView = findViewById(ViewIds.brow_hist_nonbookmark_layout);
        noHistoryView = findViewById(ViewIds.brow_hist_nonhistory_layout);
        editStateListener = new EditStateListener(this);
        bookmarkAdapter = new BrowserBookmarkAdapter(this, editStateListener);
        bookmarkList.setAdapter(bookmarkAdapter);
        bookmarkList.setOnItemClickListener(new BrowserBookmarkItemClickListener(this));
        historyAdapter = new BrowserHistoryAdatper(this, new HistoryActivityCallback(this));
        historyList.setAdapter(historyAdapter);
        historyList.setOnGroupClickListener(new HistoryGroupClickListener(this));
        historyList.setOnChildClickListener(new HistoryChildClickListener(this));
        findViewById(ViewIds.brow_hist_title_bar_back_btn).setOnClickListener(new HistoryBackClickListener(this));
        HistoryTabClickListener tabListener = new HistoryTabClickListener(this);
        findViewById(ViewIds.brow_hist_title_bar_bookmark_btn).setOnClickListener(tabListener);
        findViewById(ViewIds.brow_hist_title_bar_history_btn).setOnClickListener(tabListener);
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        // Runs before showTab, whose own unselectAll happens only when editMode is set, and
        // editMode is still false here.
        bookmarkAdapter.unselectAll();
        showTab(this, true);
    }

    public void onBackPressed()
    {
        handleBackClick(this);
    }

    /**
     * Bookmarks (true) or history (false); the title bar's button edits bookmarks or clears history.
     */
    static void showTab(BrowserHistoryActivity a, boolean bookmarks)
    {
        // Switching tabs while editing drops the bookmark selection. This method never writes
        // editMode; only setEditMode does.
        if (a.editMode)
            a.bookmarkAdapter.unselectAll();
        a.editableTab = bookmarks;
        a.bookmarkList.setVisibility(bookmarks ? View.VISIBLE : View.GONE);
        a.historyList.setVisibility(bookmarks ? View.GONE : View.VISIBLE);
        if (bookmarks)
        {
            a.editButton.setText(StringIds.edit);
            // A new listener is made on each switch and replaces the other tab's.
            a.editButton.setOnClickListener(new unnamed.EditClickListener(a));
            // With no bookmarks at all, the edit button is disabled.
            a.editButton.setEnabled(a.bookmarkAdapter.getTotalCount() > 0);
        }
        else
        {
            a.editButton.setText(StringIds.browser_clear);
            a.editButton.setOnClickListener(new unnamed.ClearClickListener(a));
            // History is read from the database again on every switch to this tab, and load
            // reports to its callback whether clearing is possible.
            a.historyAdapter.load();
        }
        refreshButtons(a);
    }

    public static BrowserHistoryAdatper getHistoryAdapter(BrowserHistoryActivity a)
    {
        return a.historyAdapter;
    }

    public static ExpandableListView getHistoryListView(BrowserHistoryActivity a)
    {
        return a.historyList;
    }

    public static BrowserBookmarkAdapter getBookmarkAdapter(BrowserHistoryActivity a)
    {
        return a.bookmarkAdapter;
    }

    public static TextView getEditButton(BrowserHistoryActivity a)
    {
        return a.editButton;
    }

    public static TextView getSelectAllButton(BrowserHistoryActivity a)
    {
        return a.selectAllButton;
    }

    public static View getDeleteButton(BrowserHistoryActivity a)
    {
        return a.deleteButton;
    }

    public static boolean isEditMode(BrowserHistoryActivity a)
    {
        return a.editMode;
    }

    public static void setEditMode(BrowserHistoryActivity a, boolean editMode)
    {
        a.editMode = editMode;
    }

    public static boolean isAllSelected(BrowserHistoryActivity a)
    {
        return a.allSelected;
    }

    public static void setAllSelected(BrowserHistoryActivity a, boolean allSelected)
    {
        a.allSelected = allSelected;
    }

    public static boolean isEditableTab(BrowserHistoryActivity a)
    {
        return a.editableTab;
    }

    public static boolean isEditEnabled(BrowserHistoryActivity a)
    {
        // On the bookmark tab this reflects whether any bookmarks exist, as set in showTab.
        return a.editButton.isEnabled();
    }

    /**
     * The selection bar shows in edit mode; the "none yet" text shows for an empty tab.
     */
    public static void refreshButtons(BrowserHistoryActivity a)
    {
        // Both conditions are needed, so the bar hides on the history tab even if editMode stayed
        // true.
        a.secondBar.setVisibility(a.editMode && a.editableTab ? View.VISIBLE : View.GONE);
        a.noBookmarkView.setVisibility(a.editableTab && a.bookmarkAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        a.noHistoryView.setVisibility(!a.editableTab && a.historyAdapter.getGroupCount() == 0 ? View.VISIBLE : View.GONE);
        // The bookmark list is redrawn on every refresh, even while the history tab shows.
        a.bookmarkAdapter.notifyDataSetChanged();
        updateEditState(a);
    }

    public static void updateEditState(BrowserHistoryActivity a)
    {
        // The count string is filled with the number of checked bookmarks, so three checked rows
        // give a text with 3.
        a.secondBarText.setText(String.format(a.getString(StringIds.browser_bookmark_count), Integer.valueOf(a.bookmarkAdapter.getSelectedCount())));
    }

    public static void onEditClick(BrowserHistoryActivity a)
    {
        // A second press while editing only calls unselectAll; this method does not touch
        // editMode.
        if (a.editMode)
        {
            a.bookmarkAdapter.unselectAll();
            return;
        }
        // Entering edit mode: the adapter leaves browse mode, then the listener gets select 1,
        // enable 1 and count 0, the count matching no row checked yet.
        a.bookmarkAdapter.setBrowseMode(false);
        a.editStateListener.onSelectState(Integer.valueOf(1));
        a.editStateListener.onEnableState(Integer.valueOf(1));
        a.editStateListener.onCountState(Integer.valueOf(0));
    }

    public static void onSelectAllClick(BrowserHistoryActivity a)
    {
        // allSelected is only read here, so the toggle follows whatever setAllSelected last
        // stored.
        a.bookmarkAdapter.setAllSelected(!a.allSelected);
        updateEditState(a);
    }

    public static void onDeleteClick(BrowserHistoryActivity a)
    {
        // Nothing happens outside edit mode or with no row checked. The message is a fixed literal
        // rather than a string resource.
        if (a.editMode && a.bookmarkAdapter.getSelectedCount() > 0)
            confirm(a, new DeleteConfirmListener(a), "\u786E\u5B9A\u5220\u9664\u9009\u4E2D\u7684\u4E66\u7B7E\u5417\uFF1F");
    }

    public static void onClearClick(BrowserHistoryActivity a)
    {
        // Clearing is offered only when at least one day group has rows.
        if (a.historyAdapter.getGroupCount() > 0)
            confirm(a, new ClearConfirmListener(a), a.getString(StringIds.browser_clear_confirm));
    }

    private static void confirm(BrowserHistoryActivity a, unnamed.ConfirmDialogListener listener, String message)
    {
        // Title and button texts come through the dialog's own getString, and show is chained
        // after the setters.
        PopupDialog dialog = new PopupDialog(a, listener);
        dialog.setTitle(dialog.getString(StringIds.dialog_title_info)).setMessage(message)
                .setPositiveText(dialog.getString(StringIds.ok)).setNegativeText(dialog.getString(StringIds.cancel)).show();
    }

    public static void onItemsDeleted(BrowserHistoryActivity a)
    {
        // A delete needs only the shared refresh: the selection bar, the empty-tab views and the
        // count.
        refreshButtons(a);
    }

    /**
     * Back leaves edit mode first.
     */
    public static void handleBackClick(BrowserHistoryActivity a)
    {
        // Outside edit mode the screen finishes without setting a result.
        if (a.editMode)
            a.bookmarkAdapter.unselectAll();
        else
            a.finish();
    }
}
