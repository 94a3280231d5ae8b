/*
 * Shows downloaded tasks, with an edit mode for selecting and deleting them. The fragment owns the
 * task list it shares with DownloadedTaskLoader. A refresh rebuilds that list and posts to
 * DownloadedFragmentHandler, which copies it into DownloadedAdapter. Edit mode is toggled by a tab
 * event and left with the back key, and it decides whether the bottom bar with select-all and
 * delete is shown. Deletes pass through a confirm dialog and DownloadedDeleteConfirmListener, and
 * TaskNotifyReceiver, registered from onStart to onStop, triggers refreshes.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.video.ui.widget.PopupDialog;

import java.util.LinkedList;
import java.util.List;

public class DownloadedFragment extends BaseFragment implements View.OnClickListener {
    static final String TAG = DownloadedFragment.class.getSimpleName();

    Button selectAllButton = null;
    Button deleteButton = null;
    private ListView listView = null;
    DownloadedAdapter adapter = null;
    DownloadedTaskLoader taskLoader;
    /**
     * Handed to taskLoader as the same list object, and used as the lock while a refresh rebuilds
     * it and while the handler copies it.
     */
    List<DownloadItem> tasks = new LinkedList();
    boolean editMode = false;
    /**
     * Holds 2 after select-all was applied and 0 otherwise; EditModeListener also sets it from the
     * adapter's select state.
     */
    int checkState = 0;

    private Handler handler = new DownloadedFragmentHandler(this);

    private BroadcastReceiver receiver = new TaskNotifyReceiver(this);

    private AdapterView.OnItemClickListener itemClickListener = new DownloadedItemClickListener(this);
    private EditStateCallback editModeListener = new EditModeListener(this);
    LinearLayout tipsView;
    private TextView storePathView;
    private View bottomShadow;
    private ViewGroup bottomArea;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        if (container != null) {
            // Views, adapter and loader are built only once; later calls with a cached rootView go
            // straight to the superclass call. With a null container nothing is built and null is
            // returned.
            if (this.rootView == null) {
                this.context = this.hostActivity.getApplicationContext();
                this.taskLoader = new DownloadedTaskLoader(this.context, this.handler, this.tasks);
                this.rootView = (ViewGroup) inflater.inflate(LayoutIds.downloaded_frame, null);
                this.selectAllButton = (Button) this.rootView.findViewById(ViewIds.select_all);
                this.deleteButton = (Button) this.rootView.findViewById(ViewIds.delete);
                this.listView = (ListView) this.rootView.findViewById(ViewIds.per_buf_listview);
                this.bottomArea = (ViewGroup) this.rootView.findViewById(ViewIds.bottom_eidt_area);
                this.bottomShadow = this.rootView.findViewById(ViewIds.bottom_shadow);
                this.tipsView = (LinearLayout) this.rootView.findViewById(ViewIds.tips_no_dowdload);
                this.storePathView = (TextView) this.rootView.findViewById(ViewIds.store_path);
                // The storage path is filled into a format string resource and shown in the store
                // path view.
                String path = String.format(this.context.getString(StringIds.file_storepath_format), StoragePaths.storePath);
                this.storePathView.setText(path);
                this.adapter = new DownloadedAdapter(this.context);
                this.listView.setAdapter(this.adapter);
                this.selectAllButton.setOnClickListener(this);
                this.deleteButton.setOnClickListener(this);
                this.adapter.setEditStateCallback(this.editModeListener);
                this.listView.setOnItemClickListener(this.itemClickListener);
                // Focus is needed so the root view receives the back key in DownloadedBackKeyListener.
                this.rootView.setFocusableInTouchMode(true);
                this.rootView.requestFocus();
                this.rootView.setOnKeyListener(new DownloadedBackKeyListener(this));
            }
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // taskLoader is set only by onCreateView with a non-null container; until then the reset
        // and refresh are skipped.
        if (this.taskLoader != null) {
            // Each start leaves edit mode and clears all checks, and the refresh rebuilds the list
            // from the DownloadManager.
            this.editMode = false;
            // the shown tab takes the focus, so that its root hears the back key (DownloadedBackKeyListener)
            this.rootView.requestFocus();
            this.taskLoader.refresh();
            this.resetSelection();
            this.updateBottomBar(this.editMode);
            this.adapter.setEditMode(this.editMode);
        }
        // Registration errors are swallowed. This also makes onStop's unregister of a receiver
        // that never registered harmless, since unregisterReceiver throws for an unknown receiver.
        try {
            this.hostActivity.getBaseContext().registerReceiver(this.receiver, new IntentFilter(AppConfig.taskNotifyAction));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            this.hostActivity.getBaseContext().unregisterReceiver(this.receiver);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    final void toggleEditMode() {
        this.editMode = !this.editMode;
        // Entering or leaving edit mode forgets any select-all state; resetSelection below clears
        // the checks themselves.
        this.checkState = 0;
        this.adapter.setEditMode(this.editMode);
        if (!this.editMode) {
            this.adapter.setSelectedCount(0);
            this.bottomArea.setVisibility(View.GONE);
            this.bottomShadow.setVisibility(View.GONE);
        } else {
            this.bottomArea.setVisibility(View.VISIBLE);
            this.bottomShadow.setVisibility(View.VISIBLE);
        }
        this.resetSelection();
        this.updateBottomBar(this.editMode);
    }

    /**
     * In edit mode the bar is shown and editing is marked on. Outside it the bar is hidden:
     * editing stays enabled while the adapter has rows, and otherwise it is switched off and
     * disabled.
     */
    void updateBottomBar(boolean mode) {
        if (mode) {
            this.bottomArea.setVisibility(View.VISIBLE);
            this.bottomShadow.setVisibility(View.VISIBLE);
            setEditing(true);
            return;
        }
        if (this.adapter.getCount() > 0) {
            setEditEnabled(true);
        } else {
            setEditing(false);
            setEditEnabled(false);
        }
        this.bottomArea.setVisibility(View.GONE);
        this.bottomShadow.setVisibility(View.GONE);
    }

    /**
     * Unchecks every row, setting the count to 0, and restores the select-all text; checkState is
     * left for callers to set.
     */
    final void resetSelection() {
        this.adapter.clearSelection();
        this.selectAllButton.setText(StringIds.select_all);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.select_all) {
            // Works as a toggle: from any state but 2 it checks every row and shows the reverse
            // text, and from 2 it clears all checks.
            if (this.checkState != 2) {
                this.checkState = 2;
                this.adapter.selectAll();
                this.selectAllButton.setText(StringIds.select_reverse);
            } else {
                this.checkState = 0;
                this.resetSelection();
            }
        } else if (id == ViewIds.delete && this.editMode) {
            PopupDialog dialog = new PopupDialog(this.hostActivity, new DownloadedDeleteConfirmListener(this));
            dialog.setTitle(dialog.getString(StringIds.dialog_title_info)).setMessage(dialog.getString(StringIds.dialog_message_delete_file)).setPositiveText(dialog.getString(StringIds.ok)).setNegativeText(dialog.getString(StringIds.cancel)).show();
        }
    }

    @Override
    public final void onEvent(TabEvent event) {
        // Only event type 0 is handled, and it toggles edit mode; other types are ignored.
        switch (event.type) {
            case 0:
                this.toggleEditMode();
                return;
            default:
                return;
        }
    }
}
