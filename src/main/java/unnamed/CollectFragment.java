/*
 * The collection page: builds the list, title bar and bottom edit bar, and coordinates edit mode,
 * selection and deletion. Data flows from onResume into CollectManager.loadItems, which fills the
 * shared items list and posts message 1 to CollectHandler; the handler then hands the list to the
 * adapter. Edit mode is kept in the editMode field and mirrored into the adapter. The bottom bar,
 * title bar buttons and select-all label are kept in step through toggleEditMode, updateBottomBar
 * and resetSelection. The helper listener classes read and write this fragment's package-private
 * fields directly.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PersonalTitleBar;
import com.baidu.video.ui.widget.PopupDialog;

import java.util.LinkedList;
import java.util.List;

public class CollectFragment extends BasePageFragment implements View.OnClickListener {
    static final String TAG = CollectFragment.class.getSimpleName();
    VideoActivity activity;
    CollectManager loader;
    CollectAdapter adapter;
    PersonalTitleBar titleBar;
    ViewGroup bottomBar;
    View bottomShadow;
    Button deleteButton;
    Button selectAllButton = null;
    ViewGroup emptyTips;
    private ListView listView;
    /**
     * Bound to this fragment; receives the page-shown message and the load-finished message.
     */
    private Handler handler = new CollectHandler(this);
    /**
     * Filled by LoadCollectTask, then passed to the adapter by CollectHandler; the adapter copies
     * the rows into its own list.
     */
    List items = new LinkedList();
    boolean editMode = false;
    // 2 means every item is selected
    int selectState = 0;
    private EventListener eventListener = new CollectEventListener(this);
    private View.OnClickListener titleClickListener = new CollectTitleBarClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new CollectItemClickListener(this);
    private EditStateCallback actionListener = new CollectEditStateListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // With no container there is nothing to attach to, so no view is built.
        if (container == null) {
            return null;
        }

        // Views and listeners are built only the first time; later calls reuse the same root view.
        if (this.rootView == null) {
            this.activity = (VideoActivity) this.hostActivity;
            this.loader = new CollectManager(this.hostActivity, this.handler);
            this.context = this.hostActivity.getBaseContext();
            this.rootView = (ViewGroup) this.hostActivity.getLayoutInflater().inflate(LayoutIds.personal_collect_frame, null);
            this.titleBar = (PersonalTitleBar) this.rootView.findViewById(ViewIds.titlebar);
            this.listView = (ListView) this.rootView.findViewById(ViewIds.list_view);
            
            this.bottomBar = (ViewGroup)this.rootView.findViewById(ViewIds.bottom);
            this.bottomShadow = this.rootView.findViewById(ViewIds.bottom_shadow);
            this.selectAllButton = (Button) this.rootView.findViewById(ViewIds.select_all);
            this.deleteButton = (Button) this.rootView.findViewById(ViewIds.delete);
            this.emptyTips = (ViewGroup) this.rootView.findViewById(ViewIds.empty_tips);
            this.adapter = new CollectAdapter(this.context);
            this.listView.setAdapter(this.adapter);
            this.titleBar.setTag(this.channelKey);
            this.titleBar.setOnClickListener(this.titleClickListener);
            // The adapter reports edit, selection and delete state back through
            // CollectEditStateListener.
            this.adapter.setEditStateCallback(this.actionListener);
            this.listView.setOnItemClickListener(this.itemClickListener);
            this.deleteButton.setOnClickListener(this);
            this.selectAllButton.setOnClickListener(this);
            // The root view must hold focus for CollectBackKeyListener to receive the back key.
            this.rootView.setFocusableInTouchMode(true);
            this.rootView.requestFocus();
            this.rootView.setOnKeyListener(new CollectBackKeyListener(this));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // -10000 makes CollectHandler tell the fragment listener that this page is shown.
        this.handler.sendEmptyMessage(-10000);
        // loader stays null until the first onCreateView builds it, so this block runs only once
        // views exist. Every resume leaves edit mode, starts a fresh load and clears any
        // selection.
        if (this.loader != null) {
            this.editMode = false;
            this.loader.loadItems(this.items);
            resetSelection();
            updateBottomBar(this.editMode);
            this.adapter.setEditMode(this.editMode);
        }
        // Added here and removed in onPause, so list update events reload the list only while the
        // page is resumed.
        EventBus.getInstance().addListener(this.eventListener);
    }

    @Override
    public final void onPause() {
        super.onPause();
        EventBus.getInstance().removeListener(this.eventListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    final void toggleEditMode() {
        this.editMode = !this.editMode;
        // Entering or leaving edit mode always starts with nothing selected.
        this.selectState = 0;
        this.adapter.setEditMode(this.editMode);
        if (!this.editMode) {
            this.adapter.setSelectedCount(0);
            this.bottomBar.setVisibility(View.GONE);
            this.bottomShadow.setVisibility(View.GONE);
        } else {
        	this.bottomBar.setVisibility(View.VISIBLE);
            this.bottomShadow.setVisibility(View.VISIBLE);
            
        }

        resetSelection();
        updateBottomBar(this.editMode);
    }

    /**
     * In edit mode the bar and the done button show. Otherwise the edit button shows only when the
     * adapter has rows, and with no rows both title buttons are hidden.
     */
    void updateBottomBar(boolean editMode) {
        if (editMode) {
            this.bottomBar.setVisibility(View.VISIBLE);
            this.bottomShadow.setVisibility(View.VISIBLE);
            this.titleBar.showDoneButton(true);
        } else {
            if (this.adapter.getCount() > 0) {            
                this.titleBar.showEditButton(true);
            } else { 
                this.titleBar.showDoneButton(false);
                this.titleBar.showEditButton(false);
            }

            this.bottomBar.setVisibility(View.GONE);
            this.bottomShadow.setVisibility(View.GONE);
        }

       
    }

    /**
     * Clears every check mark and the selected count, and puts the select-all label back.
     */
    final void resetSelection() {
        this.adapter.deselectAll();
        this.selectAllButton.setText(StringIds.select_all);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Delete asks for confirmation only while editing; the dialog's answer goes to
        // CollectDeleteConfirmListener.
        if (id == ViewIds.delete) {
            if (this.editMode) {
                PopupDialog dialog = new PopupDialog(this.hostActivity, new CollectDeleteConfirmListener(this));
                dialog.setTitle(dialog.getString(StringIds.dialog_title_info)).setMessage(dialog.getString(StringIds.dialog_message_delete_collect))
                        .setPositiveText(dialog.getString(StringIds.ok)).setNegativeText(dialog.getString(StringIds.cancel)).show();
            }
        } else if (id == ViewIds.select_all) {
            // The select-all button toggles: from any state other than 2 it checks every row and
            // shows the reverse label, and from state 2 it clears all.
            if (this.selectState != 2) {
                this.selectState = 2;
                this.adapter.selectAll();
                this.selectAllButton.setText(StringIds.select_reverse);
            } else {
                this.selectState = 0;
                resetSelection();
            }
        }
    }
}
