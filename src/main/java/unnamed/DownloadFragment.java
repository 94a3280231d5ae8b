/*
 * Shows the list of downloading tasks and lets the user stop, start, open or delete them.
 * taskLoader fills the shared taskList and signals the handler, whose message 0 hands that list to
 * downloadAdapter. A broadcast receiver, registered between onResume and onPause, triggers reloads
 * or redraws. Edit mode lives in editMode and is driven by the tab event, the back key and the
 * adapter's callbacks; toggleEditMode and updateEditArea keep the bottom bar, the adapter and the
 * select-all label in step. Helper listener classes hold this fragment and read or write its
 * package-visible fields directly.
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

import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;
import com.baidu.video.ui.widget.PopupDialog;

import java.util.LinkedList;
import java.util.List;

public class DownloadFragment extends BaseFragment implements View.OnClickListener
{
    static final String TAG = DownloadFragment.class.getSimpleName();

    /** 操作区 */
    Button selectAllButton = null;
    /**
     * Enabled by DownloadEditListener only while in edit mode and the adapter reports something
     * deletable.
     */
    Button deleteButton = null;
    private ListView listView = null;
    /**
     * Created in onCreateView; the methods that use it assume the view has been built.
     */
    DownloadingAdapter downloadAdapter = null;
    /**
     * Stays null until the first onCreateView, which is why onResume and DownloadReceiver check it
     * before use.
     */
    DownloadingTaskLoader taskLoader = null;
    /** 下载任务数据源 */
    List taskList = new LinkedList();
    /**
     * Shown when the adapter reports no rows or when a delete leaves the list empty.
     */
    LinearLayout emptyTips;
    /** 底部操作栏 */
    private ViewGroup bottomEditArea;
    private View bottomShadow;
    /**
     * Written by toggleEditMode, onResume and DownloadEditListener; row listeners read it to
     * choose between acting on a row and toggling its check.
     */
    boolean editMode = false;
    /** 当前选中状态 */
    int selectState = 0;
    /**
     * Fetched in onCreateView; DownloadItemActionListener asks it for the NetworkMonitor.
     */
    ServiceProvider services;
    /** 存储路径 */
    private TextView storePathView;
    /**
     * Handles message 0 (new task list) and message -1 (periodic redraw), and holds this fragment
     * only weakly.
     */
    private Handler handler = new DownloadFragmentHandler(this);
    /**
     * Fetched in onCreate, so it is set before any view or listener uses it.
     */
    DownloadManager downloadManager = null;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        downloadManager = VideoApplication.getInstance().getDownloadManager();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (null == container)
        {
            return null;
        }

        // The view tree and its helpers are built only on the first call; later calls reuse
        // rootView, so the loader, adapter and listeners keep their state.
        if (null == rootView)
        {
            appContext = hostActivity.getApplicationContext();
            services = VideoApplication.getInstance().getServiceProvider();
            // The loader shares taskList and the handler with this fragment, so its results reach
            // the adapter through handler message 0.
            taskLoader = new DownloadingTaskLoader(appContext, handler, taskList);
            rootView = (ViewGroup) inflater.inflate(LayoutIds.downloading_frame, null);

            // 底部操作按钮  
            selectAllButton = (Button) rootView.findViewById(ViewIds.select_all);
            deleteButton = (Button) rootView.findViewById(ViewIds.delete);
            listView = (ListView) rootView.findViewById(ViewIds.per_buf_listview);
            bottomEditArea = (ViewGroup) rootView.findViewById(ViewIds.bottom_eidt_area);
            bottomShadow = rootView.findViewById(ViewIds.bottom_shadow);
            emptyTips = (LinearLayout) rootView.findViewById(ViewIds.empty_tips);
            storePathView = (TextView) rootView.findViewById(ViewIds.store_path);
            // Formats StoragePaths.downloadPath into the file_storepath_format string for the
            // store path label.
            String path = String.format(appContext.getString(StringIds.file_storepath_format),
                    StoragePaths.downloadPath);
            storePathView.setText(path);
            downloadAdapter = new DownloadingAdapter(appContext);
            listView.setAdapter(downloadAdapter);

            selectAllButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            // These listeners are the field initializers further down; they already exist here
            // because instance initializers run at construction, before onCreateView.
            downloadAdapter.setEditStateCallback(editStateListener);
            downloadAdapter.setItemActionCallback(itemActionListener);
            listView.setOnItemClickListener(itemClickListener);

            // 监听返回键，编辑模式下用于退出编辑
            rootView.setFocusableInTouchMode(true);
            // Focus lets the root view receive key events, which DownloadingBackKeyListener needs.
            rootView.requestFocus();
            rootView.setOnKeyListener(new DownloadingBackKeyListener(this));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        try
        {
            // Paired with unregisterReceiver in onPause; any failure is swallowed so resuming does
            // not throw here.
            hostActivity.getBaseContext().registerReceiver(downloadReceiver, new IntentFilter(AppConfig.taskNotifyAction));
        }
        catch (Exception e)
        {
        }

        // taskLoader is non-null only after onCreateView, so a resume before the view exists skips
        // this reset.
        if (taskLoader != null)
        {
            // Each resume leaves edit mode, reloads tasks and clears the selection, so the screen
            // reopens in browse mode.
            editMode = false;
            // the shown tab takes the focus, so that its root hears the back key (DownloadingBackKeyListener)
            rootView.requestFocus();
            taskLoader.refresh();
            resetSelection();
            updateEditArea(editMode);
            downloadAdapter.setEditMode(editMode);
        }

        // Started after the reset above; onPause removes the -1 messages that drive the redraw
        // loop.
        HandlerUtils.scheduleTimeout(handler);
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        try
        {
            // Any failure, such as a receiver that was never registered, is ignored.
            hostActivity.getBaseContext().unregisterReceiver(downloadReceiver);
        }
        catch (Exception e)
        {
        }

        // Removing pending -1 messages ends the self-reposting redraw loop in DownloadFragmentHandler.
        handler.removeMessages(-1);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * 编辑区监听器监听
     */
    private EditStateCallback editStateListener = new DownloadEditListener(this);

    /**
     * 列表监听器
     */
    private ItemActionCallback itemActionListener = new DownloadItemActionListener(this);

    /** 广播接收器 */
    private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);

    /** 切换编辑模式 */
    final void toggleEditMode()
    {
        // Every toggle also resets selectState to 0, so the select-all button starts over on both
        // entry and exit.
        editMode = !editMode;
        selectState = 0;
        downloadAdapter.setEditMode(editMode);
        if (!editMode)
        {
            // Leaving edit mode zeroes the adapter's checked count before resetSelection clears
            // the rows.
            downloadAdapter.setCheckedCount(0);
            bottomEditArea.setVisibility(View.GONE);
            bottomShadow.setVisibility(View.GONE);
        }
        else
        {
            bottomEditArea.setVisibility(View.VISIBLE);
            bottomShadow.setVisibility(View.VISIBLE);
        }
        resetSelection();
        updateEditArea(editMode);
    }

    /**
     * The parameter, not the field, picks the branch; every caller passes editMode. In edit mode
     * the bar shows and editing is on.
     */
    void updateEditArea(boolean editMode)
    {
        if (editMode)
        {
            bottomEditArea.setVisibility(View.VISIBLE);
            bottomShadow.setVisibility(View.VISIBLE);
            setEditing(true);
        }
        else
        {
            // Outside edit mode, the setEditEnabled and setEditing calls depend only on whether the adapter has rows.
            if (downloadAdapter.getCount() > 0)
            {
                setEditEnabled(true);
            }
            else
            {
                setEditing(false);
                setEditEnabled(false);
            }
            bottomEditArea.setVisibility(View.GONE);
            bottomShadow.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the adapter's selection and restores the select_all label but leaves selectState
     * unchanged; callers set it themselves.
     */
    final void resetSelection()
    {
        downloadAdapter.clearSelection();
        selectAllButton.setText(StringIds.select_all);
    }

    /** 按钮点击事件 */
    @Override
    public void onClick(View view)
    {
        final int id = view.getId();
        if (id == ViewIds.select_all)
        {
            // The button alternates: any state other than 2 selects every row and sets 2, and a
            // press while in 2 resets to 0 and clears the selection.
            if (selectState != 2)
            {
                selectState = 2;
                downloadAdapter.selectAll();
                selectAllButton.setText(StringIds.select_reverse);
            }
            else
            {
                selectState = 0;
                resetSelection();
            }

        }
        else if (id == ViewIds.delete)
        {
            // Delete acts only in edit mode and always asks for confirmation; the rows are removed
            // in DownloadingDeleteConfirmListener.
            if (editMode)
            {
                // DownloadingDeleteConfirmListener acts only on OK; cancelling leaves the rows and
                // edit mode unchanged.
                PopupDialog dialog = new PopupDialog(hostActivity, new DownloadingDeleteConfirmListener(this));
                dialog.setTitle(dialog.getString(StringIds.dialog_title_info))
                        .setMessage(
                                dialog.getString(StringIds.dialog_message_delete_downloading))
                        .setPositiveText(dialog.getString(StringIds.ok))
                        .setNegativeText(dialog.getString(StringIds.cancel)).show();
            }
        }
    }

    /**
     * 列表项单击监听
     */
    private AdapterView.OnItemClickListener itemClickListener = new DownloadItemClickListener(this);

    @Override
    public final void onEvent(TabEvent event)
    {
        // Only event type 0 is handled, and it toggles edit mode; other types are ignored.
        switch (event.type)
        {
        case 0:
            toggleEditMode();
            break;
        }
    }

}
