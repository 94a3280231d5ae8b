/*
 * Page with three tabs (downloading, downloaded and local files), each a nested fragment shown in
 * one container below a shared title bar. Labels and tab fragments are built once in onCreateView.
 * selectTab records the chosen tab, marks its label selected and swaps its fragment into the
 * container, and onStart reapplies the recorded tab. The icon, label, title-line and gravity
 * setters only change fields read in onCreateView, so they take effect only before the view is
 * first built. Tabs report title-bar actions through LocalTabEventListener, and title-bar clicks
 * go through LocalTitleBarClickListener.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.video.ui.widget.PersonalTitleBar;

import java.util.LinkedList;
import java.util.List;

public class LocalFragment
  extends BasePageFragment
  implements OnClickListener
{
  private static final String TAG = LocalFragment.class.getSimpleName();
  /**
   * Tab ids are the ids of the tab label views, so onClick can pass view.getId straight to
   * selectTab.
   */
  public static final int TAB_DOWNLOADING = ViewIds.downloading_text;
  public static final int TAB_DOWNLOADED = ViewIds.downloaded_text;
  public static final int TAB_LOCAL_FILES = ViewIds.local_files_text;
  BaseFragment currentTab;
  PersonalTitleBar titleBar;
  /**
   * Holds the tab fragments in the order downloading, downloaded, local files. selectTab reads
   * them by index 0 to 2, so this order must match.
   */
  private List tabs = new LinkedList();
  private TextView downloadedText;
  private BaseFragment downloadedTab;
  private TextView downloadingText;
  private BaseFragment downloadingTab;
  private TextView localFilesText;
  private BaseFragment localFilesTab;
  private boolean showLocalLabel = true;
  /**
   * Invoked for back clicks by LocalTitleBarClickListener; while null, back does nothing.
   */
  OnClickListener rightClickListener;
  private int titleBarIcon = DrawableIds.titlebar_navigation_selector;
  private boolean showTitleLine = true;
  /**
   * setTitleCenter switches it to Gravity.CENTER.
   */
  private int titleGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
  /**
   * Kept across stops so onStart restores the last chosen tab; the first start shows downloading.
   */
  private int selectedTab = TAB_DOWNLOADING;
  private Handler handler = new LocalHandler(this);
  private OnClickListener titleBarClickListener = new LocalTitleBarClickListener(this);
  private TabEventListener tabEventListener = new LocalTabEventListener(this);
  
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
    // Setup runs only while rootView is unset, so tabs receives its three fragments once; later
    // calls reuse them.
    if (this.rootView == null)
    {
      this.context = this.hostActivity.getBaseContext();
      this.rootView = ((ViewGroup)this.hostActivity.getLayoutInflater().inflate(LayoutIds.personal_local_frame, null));
      this.titleBar = ((PersonalTitleBar)this.rootView.findViewById(ViewIds.titlebar));
      this.titleBar.setTitleTextGravity(this.titleGravity);
      ((ImageView)this.titleBar.findViewWithTag(PersonalTitleBar.TAG_BACK)).setImageResource(this.titleBarIcon);
      ImageView titleLine = (ImageView)this.titleBar.findViewById(ViewIds.titlebar_line);
      if (this.showTitleLine) {
        titleLine.setVisibility(View.VISIBLE);
      }
      else
      {
        titleLine.setVisibility(View.GONE);
      }
      this.downloadingText = ((TextView)this.rootView.findViewById(ViewIds.downloading_text));
      this.downloadedText = ((TextView)this.rootView.findViewById(ViewIds.downloaded_text));
      this.localFilesText = ((TextView)this.rootView.findViewById(ViewIds.local_files_text));
      this.titleBar.reset();
      this.titleBar.setOnClickListener(this.titleBarClickListener);
      // Marked selected up front to match the default selectedTab.
      this.downloadingText.setSelected(true);
      this.downloadingText.setOnClickListener(this);
      this.downloadedText.setOnClickListener(this);
      this.localFilesText.setOnClickListener(this);
      // The local-files label is hidden, yet its fragment is still created and can be shown by
      // calling selectTab with TAB_LOCAL_FILES.
      this.localFilesText.setVisibility(View.GONE);
      this.rootView.findViewById(ViewIds.local_label).setVisibility(this.showLocalLabel ? View.VISIBLE : View.GONE);
      this.downloadingTab = new DownloadFragment();
      this.downloadedTab = new DownloadedFragment();
      this.localFilesTab = new VideoListFragment();
      this.downloadingTab.setTabEventListener(this.tabEventListener);
      this.downloadedTab.setTabEventListener(this.tabEventListener);
      this.localFilesTab.setTabEventListener(this.tabEventListener);
      this.tabs.add(this.downloadingTab);
      this.tabs.add(this.downloadedTab);
      this.tabs.add(this.localFilesTab);
    }
    return super.onCreateView(inflater, container, bundle);
  }
  
  @Override
  public final void onActivityCreated(Bundle bundle)
  {
    super.onActivityCreated(bundle);
  }
  
  @Override
  public final void onStart()
  {
    super.onStart();
    // Reapplies the remembered tab on each start; if its fragment is already added, nothing is
    // replaced.
    selectTab(this.selectedTab);
    this.titleBar.setTag(this.channelKey);
    this.handler.sendEmptyMessage(-10000);
  }
  
  @Override
  public final void onResume()
  {
    super.onResume();
  }
  
  public final void selectTab(int viewId)
  {
    this.selectedTab = viewId;
    // Before the fragment is attached only the id is stored; onStart applies it later.
    if (isAdded())
    {
      if (viewId == TAB_DOWNLOADING)
      {
        this.downloadingText.setSelected(true);
        this.downloadedText.setSelected(false);
        this.localFilesText.setSelected(false);
        this.currentTab = ((BaseFragment)this.tabs.get(0));
      }
      else if (viewId == TAB_DOWNLOADED)
      {
        this.downloadingText.setSelected(false);
        this.downloadedText.setSelected(true);
        this.localFilesText.setSelected(false);
        this.currentTab = ((BaseFragment)this.tabs.get(1));
      }
      else if (viewId == TAB_LOCAL_FILES)
      {
        this.downloadingText.setSelected(false);
        this.downloadedText.setSelected(false);
        this.localFilesText.setSelected(true);
        this.currentTab = ((BaseFragment)this.tabs.get(2));
      }
      else if (this.currentTab == null)
      {
        this.downloadingText.setSelected(true);
        this.downloadedText.setSelected(false);
        this.localFilesText.setSelected(false);
        this.currentTab = ((BaseFragment)this.tabs.get(0));
      }
      // A tab that is not on screen replaces the one that is, so only the current tab is added.
      if ((this.currentTab != null) && (!this.currentTab.isAdded()))
      {
        // The title bar is reset before another tab is shown, so the previous tab's actions don't
        // remain.
        this.titleBar.reset();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(ViewIds.nested_frame_container, this.currentTab);
        transaction.commit();
      }
    }
  }
  
  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    // Downloading and downloaded clicks also log a statistics event; local files switches without
    // one.
    if (id == ViewIds.downloading_text)
    {
      StatisticsHelper.getInstance();
      StatisticsHelper.onEvent(this.context, "离线列表_下载中按钮点击");
      selectTab(view.getId());
    }
    else if (id == ViewIds.downloaded_text)
    {
      StatisticsHelper.getInstance();
      StatisticsHelper.onEvent(this.context, "离线列表_已下载按钮点击");
      selectTab(view.getId());
    }
    else if (id == ViewIds.local_files_text)
    {
      selectTab(view.getId());
    }
  }
  
  public final void setRightClickListener(OnClickListener listener)
  {
    this.rightClickListener = listener;
  }
  
  public final void setTitleIcon(int icon)
  {
    this.titleBarIcon = icon;
  }
  
  public final void hideLocalLabel()
  {
    this.showLocalLabel = false;
  }
  
  public final void hideTitleLine()
  {
    this.showTitleLine = false;
  }
  
  public final void setTitleCenter()
  {
    this.titleGravity = Gravity.CENTER;
  }
}
