/*
 * Page listing history entries with an edit mode for selecting and deleting them. The fragment
 * holds the shared state (adapter, selectedItems, editMode, selectState and views) that its helper
 * listeners and handler read and write directly. onCreateView builds and wires the views once,
 * onActivityCreated leaves edit mode and starts a batch save through the ListOperationController,
 * and message 0 on the handler hands selectedItems to the adapter. Deleting goes through a
 * confirmation dialog and then the controller's batch delete.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PersonalTitleBar;
import com.baidu.video.ui.widget.PopupDialog;

import java.util.LinkedList;
import java.util.List;

public class HistoryFragment
  extends BasePageFragment
  implements OnClickListener
{
  private static final String TAG = HistoryFragment.class.getSimpleName();
  private ListView listView;
  WatchHistoryAdapter adapter;
  VideoActivity activity;
  ViewGroup bottomBar;
  View bottomShadow;
  ListOperationController historyManager;
  Button selectAllButton = null;
  Button deleteButton = null;
  /**
   * Passed to the controller for both batch save and batch delete and handed to the adapter on
   * message 0; the field is never reassigned here, so all of them share one instance.
   */
  List selectedItems = new LinkedList();
  boolean editMode = false;
  /**
   * 0 after a reset or clear, 2 after select-all; HistoryEditListener also stores values the
   * adapter reports.
   */
  int selectState = 0;
  PersonalTitleBar titleBar;
  ViewGroup tipsNoHistory;
  private Handler handler = new HistoryHandler(this);
  private EventListener eventListener = new HistoryEventListener(this);
  private OnClickListener titleBarClickListener = new HistoryTitleBarClickListener(this);
  private OnItemClickListener itemClickListener = new WatchHistoryItemClickListener(this);
  private EditStateCallback editListener = new HistoryEditListener(this);
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    // Without a container there is nothing to attach to, so no view is made.
    if (container == null) {
      return null;
    }
    // Views, the controller and listeners are built only while rootView is unset; later calls
    // reuse them.
    if (this.rootView == null)
    {
      this.activity = ((VideoActivity)this.hostActivity);
      this.historyManager = new ListOperationController(this.activity, this.handler);
      this.context = this.hostActivity.getBaseContext();
      this.rootView = ((ViewGroup)this.hostActivity.getLayoutInflater().inflate(LayoutIds.personal_history_frame, null));
      this.titleBar = ((PersonalTitleBar)this.rootView.findViewById(ViewIds.titlebar));
      this.listView = ((ListView)this.rootView.findViewById(ViewIds.list_view));
      this.bottomBar = ((ViewGroup)this.rootView.findViewById(ViewIds.bottom));
      this.bottomShadow = this.rootView.findViewById(ViewIds.bottom_shadow);
      this.selectAllButton = ((Button)this.rootView.findViewById(ViewIds.select_all));
      this.deleteButton = ((Button)this.rootView.findViewById(ViewIds.delete));
      this.tipsNoHistory = ((ViewGroup)this.rootView.findViewById(ViewIds.tips_no_history));
      this.adapter = new WatchHistoryAdapter(this.context);
      this.listView.setAdapter(this.adapter);
      this.titleBar.setTag(this.channelKey);
      this.titleBar.setOnClickListener(this.titleBarClickListener);
      this.adapter.setEditStateCallback(this.editListener);
      this.listView.setOnItemClickListener(this.itemClickListener);
      this.deleteButton.setOnClickListener(this);
      this.selectAllButton.setOnClickListener(this);
      // The root must be focusable and focused to receive key events, which HistoryKeyListener
      // needs for leaving edit mode on back.
      this.rootView.setFocusableInTouchMode(true);
      this.rootView.requestFocus();
      this.rootView.setOnKeyListener(new HistoryKeyListener(this));
    }
    return super.onCreateView(inflater, container, bundle);
  }
  
  @Override
  public final void onActivityCreated(Bundle bundle)
  {
    super.onActivityCreated(bundle);
    // Each activity creation starts outside edit mode, with a fresh batch on selectedItems and
    // nothing selected.
    this.editMode = false;
    this.historyManager.runBatchSave(this.selectedItems);
    resetSelection();
    updateBottomBar(this.editMode);
    this.adapter.setEditMode(this.editMode);
  }
  
  @Override
  public final void onStart()
  {
    super.onStart();
    // Paired with removeListener in onStop.
    EventBus.getInstance().addListener(this.eventListener);
    // Posted rather than called directly, so HistoryHandler reports the page as shown after
    // onStart has returned.
    this.handler.sendEmptyMessage(-10000);
  }
  
  @Override
  public final void onResume()
  {
    super.onResume();
  }
  
  @Override
  public final void onStop()
  {
    super.onStop();
    onCloseInput();
    EventBus.getInstance().removeListener(this.eventListener);
  }
  
  final void toggleEditMode()
  {
    // Flipping the mode always resets selectState and the selection. Leaving edit mode also zeroes
    // the adapter's checked count. updateBottomBar then reapplies the bar visibility for the new
    // mode.
    this.editMode = (!this.editMode);
    this.selectState = 0;
    this.adapter.setEditMode(this.editMode);
    if (!this.editMode)
    {
      this.adapter.setCheckedCount(0);
      this.bottomBar.setVisibility(View.GONE);
      this.bottomShadow.setVisibility(View.GONE);
    }
    else
    {
      this.bottomBar.setVisibility(View.VISIBLE);
      this.bottomShadow.setVisibility(View.VISIBLE);
    }
    resetSelection();
    updateBottomBar(this.editMode);
  }
  
  /**
   * Editing shows the bar and the done button. Otherwise the bar hides, and the edit button shows
   * only when the adapter has rows, else both title buttons hide. Example: leaving edit mode with
   * 3 rows shows edit; with 0 rows it hides both.
   */
  void updateBottomBar(boolean editing)
  {
    if (editing)
    {
      this.bottomBar.setVisibility(View.VISIBLE);
      this.bottomShadow.setVisibility(View.VISIBLE);
      this.titleBar.showDoneButton(true);
    }
    else
    {
      if (this.adapter.getCount() > 0) {
        this.titleBar.showEditButton(true);
      }
      else
      {
        this.titleBar.showDoneButton(false);
        this.titleBar.showEditButton(false);
      }
      this.bottomBar.setVisibility(View.GONE);
      this.bottomShadow.setVisibility(View.GONE);
    }
  }
  
  /**
   * Clears every check and restores the select-all label, but leaves selectState for the caller to
   * set.
   */
  final void resetSelection()
  {
    this.adapter.deselectAll();
    this.selectAllButton.setText(StringIds.select_all);
  }
  
  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    if (id == ViewIds.delete)
    {
      // Delete only opens the dialog while in edit mode; HistoryDeleteDialogListener does the work
      // on OK.
      if (this.editMode)
      {
        PopupDialog dialog = new PopupDialog(this.hostActivity, new HistoryDeleteDialogListener(this));
        dialog.setTitle(dialog.getString(StringIds.dialog_title_info)).setMessage(dialog.getString(StringIds.dialog_message_delete_history)).setPositiveText(dialog.getString(StringIds.ok)).setNegativeText(dialog.getString(StringIds.cancel)).show();
      }
    }
    else if (id == ViewIds.select_all)
    {
      // The button toggles: from any state but 2 it selects everything and becomes reverse-select;
      // from 2 it clears the selection back to state 0.
      if (this.selectState != 2)
      {
        this.selectState = 2;
        this.adapter.selectAll();
        this.selectAllButton.setText(StringIds.select_reverse);
        return;
      }
      this.selectState = 0;
      resetSelection();
    }
  }
}
