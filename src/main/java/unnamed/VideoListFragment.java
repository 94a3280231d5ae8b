/*
 * Shows the locally found videos, the storage usage line and the scan controls, and drives scans
 * through the shared VideoScanner. Scan progress comes back through onResult. A start clears both
 * lists, each found batch goes into the repository and, while scanning, into the displayed list,
 * and a stop or finish sorts the repository. Sorting and storage sizing run as repository tasks
 * that report to LocalVideoListHandler, which copies the sorted list into videos and fills
 * storageSizeView.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public class VideoListFragment extends BaseFragment implements View.OnClickListener, ScanResultListener {
	static final String LOG_TAG = VideoListFragment.class.getSimpleName();
	VideoRepository repository;
	private VideoScanner scanController;
	private ListView listView;
	TextView storageSizeView;
	private ViewGroup bottomScanArea;
	private View bottomShadow;
	private Button quickScanButton;
	private Button diskScanButton;
	View noResultTips;
	LocalVideoListAdapter adapter;
	/**
	 * This is the adapter's backing list; it is only ever cleared and refilled, never replaced.
	 */
	List videos = new LinkedList();
	private MediaMountReceiver mediaReceiver = new MediaMountReceiver(this,(byte) 0);
	/**
	 * Set when the scanner reports a start, and cleared on stop, on finish or when the user stops
	 * the scan. It is volatile, so a write from one thread is seen by others.
	 */
	private volatile boolean scanning = false;
	private Handler handler = new LocalVideoListHandler(this);
	private AdapterView.OnItemClickListener itemClickListener = new LocalVideoItemClickListener(this);
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		String message = LOG_TAG;
			// Registered here, before the view exists, and unregistered in onDestroy.
			IntentFilter filter = new IntentFilter(
					"android.intent.action.MEDIA_MOUNTED");
			filter.addAction("android.intent.action.MEDIA_EJECT");
			filter.addDataScheme("file");
			this.hostActivity.registerReceiver(this.mediaReceiver,
					filter);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		if (container != null) {
			// The views, repository and scanner listener are built only the first time; later
			// calls reuse rootView. With no container, nothing is built and null is returned.
			if (this.rootView == null) {
				this.appContext = this.hostActivity.getApplicationContext();
				this.repository = new VideoRepository(this.appContext, this.handler);
				Context context = this.appContext;
				Releasable manager;
				if (context != null) {
					new VideoScanManager(context);
					manager = VideoScanManager.getInstance();
				} else {
					manager = null;
				}
				this.scanController = ((VideoScanner) manager);
				this.scanController.addListener(this);
				this.rootView = ((ViewGroup) inflater.inflate(LayoutIds.local_video_frame, null));
				this.listView = ((ListView) this.rootView.findViewById(ViewIds.list_view));
				this.storageSizeView = ((TextView) this.rootView.findViewById(ViewIds.storage_size));
				this.bottomScanArea = ((ViewGroup) this.rootView.findViewById(ViewIds.bottom_scan_area));
				this.bottomShadow = this.rootView.findViewById(ViewIds.bottom_shadow);
				this.quickScanButton = ((Button) this.rootView.findViewById(ViewIds.quick_scan));
				this.diskScanButton = ((Button) this.rootView.findViewById(ViewIds.disk_scan));
				 adapter = new LocalVideoListAdapter(this.appContext, this.videos);
				this.listView.setAdapter(adapter);
				this.listView.setOnItemClickListener(itemClickListener);
				this.quickScanButton.setOnClickListener(this);
				this.diskScanButton.setOnClickListener(this);
				this.noResultTips = this.rootView.findViewById(ViewIds.tips_scan_no_result);
			}
			view = super.onCreateView(inflater, container, savedInstanceState);
		}
		return view;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		String message = LOG_TAG;
		super.onActivityCreated(savedInstanceState);
		// Only an empty list starts a quick scan, so returning to a filled page keeps its results.
		if (this.videos.size() == 0)
			startScan(0);
	}

	@Override
	public final void onResume() {
		String message = LOG_TAG;
		super.onResume();
		// With results on screen, the title action shows stop during a scan. Otherwise the
		// controls are reset and the list is re-sorted, which reloads it through handler message
		// 2.
		if (this.videos.size() != 0)
			if (this.scanning)
				setStopLabel(this.appContext.getString(StringIds.stop));
			else {
				setActionLabel(this.appContext.getString(StringIds.scan));
				setBottomAreaVisible(false);
				this.repository.sortVideos();
			}
		if (this.repository != null)
			this.repository.computeStorageSize();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onDestroy() {
		this.hostActivity.unregisterReceiver(this.mediaReceiver);
		// The scanners outlive the page, so it stops hearing them here.
		if (this.scanController != null)
			this.scanController.removeListener(this);
		super.onDestroy();
	}

	@Override
	protected final void showLoading() {
		super.showLoading();
		this.loadingTipView.setText(StringIds.local_scanning_tip);
		setLoading(true);
	}

	void startScan(int type) {
		String message = LOG_TAG;
		message = "startScan.mScanning=" + this.scanning;
		// The flag turns true only when onResult sees type 0, so a request is ignored only after
		// the scanner has reported its start.
		if ((!this.scanning) && (this.scanController != null))
			this.scanController.startScan(type);
		// The bottom buttons hide even when the request is ignored.
		setBottomAreaVisible(false);
	}

	@Override
	public final void onResult(int type, List data) {
		String message = "";
		switch (type) {
		case 0:
			message = LOG_TAG;
			setLoading(true);
			setStopLabel(this.appContext.getString(StringIds.stop));
			this.videos.clear();
			this.adapter.notifyDataSetChanged();
			this.repository.clearVideos();
			this.scanning = true;
			break;
		case 1:
			message = LOG_TAG;
			message = "onScanFoundVideos.mScanning=" + this.scanning;
			// The repository keeps every batch, so its list stays complete even when the page
			// skips batches while inactive.
			this.repository.addVideos(data);
			if (isActive()) {
				if (this.scanning) {
					this.videos.addAll(data);
					this.adapter.notifyDataSetChanged();
					refreshViews();
				} else {
					// A batch that arrives while not scanning only clears the loading state; its
					// items are kept in the repository alone.
					setLoading(false);
				}
			}
			break;

		// Stop and finish differ only in the toast. Both clear the flag and sort, which refreshes
		// the displayed list through message 2.
		case 2:
			message = LOG_TAG;

			ToastUtil.show(this.appContext, this.appContext.getString(StringIds.scan_stop));
			this.scanning = false;
			this.repository.sortVideos();
			break;
		case 3:
			message = LOG_TAG;
			ToastUtil.show(this.appContext, this.appContext.getString(StringIds.scan_fininshed));
			this.scanning = false;
			this.repository.sortVideos();
			break;
		default:
			break;
		}
	}

	/**
	 * The bottom area and its shadow share one visibility. Each is null-checked, so a call made
	 * before the views are found does nothing.
	 */
	void setBottomAreaVisible(boolean visible) {
		if (this.bottomScanArea != null)
			this.bottomScanArea.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (this.bottomShadow != null) {
			this.bottomShadow.setVisibility(!visible ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == ViewIds.quick_scan) {
			startScan(0);
		} else if (id == ViewIds.disk_scan) {
			startScan(1);
		}
	}

	@Override
	public final void onEvent(TabEvent event) {
		String message = "";
		switch (event.type) {
		case 0:
			// text holds the title-bar action's current label, compared against the scan string
			// below.
			String text = event.getExtra("text");
			if (this.scanning) {
				this.scanning = false;
				message = LOG_TAG;
				this.scanning = false;
				this.scanController.stopScan();
				setLoading(false);
				setBottomAreaVisible(false);
				setActionLabel(this.appContext.getString(StringIds.scan));
			} else {
				message = LOG_TAG;
				message = "onTitleBarScanClick.state=" + text;
				// A label showing scan means the buttons are hidden, so they are revealed and
				// cancel is offered. Any other label closes them again.
				if (this.appContext.getString(StringIds.scan).equals(text)) {
					setActionLabel(this.appContext.getString(StringIds.cancel));
					setBottomAreaVisible(true);
				} else {
					setActionLabel(this.appContext.getString(StringIds.scan));
					setBottomAreaVisible(false);
				}
			}
			break;
		default:
			break;
		}
	}
}
