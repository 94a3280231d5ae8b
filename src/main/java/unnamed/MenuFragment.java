/*
 * Builds the navigation menu and turns menu choices into page switches on VideoActivity.
 * onActivityCreated fills menuItems with three sections, channel, common and more, each led by a
 * category-0 header item, and hands the list to NavigationListAdapter. It then reopens and
 * highlights the item the settings store last recorded. Taps go through MenuItemClickListener to
 * dispatchMenuAction, which routes by the category's top bits and logs a statistics event. The
 * feedback and settings buttons open their activities with a slide transition.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.baidu.video.ui.FeedbackActivity;
import com.baidu.video.ui.SettingsActivity;
import com.baidu.video.ui.VideoActivity;

import java.util.ArrayList;

public class MenuFragment extends BasePageFragment implements View.OnClickListener {
	private static final String LOG_TAG = MenuFragment.class.getSimpleName();
	private VideoActivity activity;
	MenuRepository menuRepository;
	private ImageButton feedbackButton;
	private ImageButton settingsButton;
	private ListView menuList;
	NavigationListAdapter menuAdapter;
	/**
	 * This is the same list the adapter shows, so positions from item clicks index it directly.
	 */
	final ArrayList menuItems = new ArrayList();
	private Handler handler = new MenuHandler(this);
	private AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.activity = ((VideoActivity) this.hostActivity);
		this.menuRepository = new MenuRepository(this.activity.getApplicationContext(), this.handler);
		this.menuItems.clear();
		this.menuItems.add(new NavigationItem(0, getText(StringIds.channel)));
		// Channel entries are read from the store directly; the other sections go through
		// getMenuItems, which calls the same getItems.
		this.menuItems.addAll(this.menuRepository.menuService.getItems(8192));
		this.menuItems.add(new NavigationItem(0, getText(StringIds.common)));
		this.menuItems.addAll(this.menuRepository.getMenuItems(4096));
		this.menuItems.add(new NavigationItem(0, getText(StringIds.more)));
		this.menuItems.addAll(this.menuRepository.getMenuItems(16384));
		this.feedbackButton = ((ImageButton) this.activity.findViewById(ViewIds.feedback));
		this.settingsButton = ((ImageButton) this.activity.findViewById(ViewIds.settings));
		this.menuList = ((ListView) this.activity.findViewById(ViewIds.menu_list));
		this.menuAdapter = new NavigationListAdapter(this.hostActivity, this.menuItems);
		this.menuList.setAdapter(this.menuAdapter);
		this.feedbackButton.setOnClickListener(this);
		this.settingsButton.setOnClickListener(this);
		this.menuList.setOnItemClickListener(this.itemClickListener);
		// The last recorded item must be non-null here. It is both opened and highlighted so that
		// the page and the menu agree at start.
		NavigationItem lastSelected = this.menuRepository.menuService.getLastSelected();
		dispatchMenuAction(lastSelected.getCategory(), lastSelected.getName());
		highlightItemByName(lastSelected.getCategory(), lastSelected.getName());
	}


	@Override
	public final void onResume() {
	    super.onResume();
	}

	@Override
	public final void onPause() {
	    super.onPause();
	}


	/**
	 * Selects and records every item whose name matches and whose category shares the same top
	 * four bits. name must be non-null, since equals is called on it.
	 */
	public final void highlightItemByName(int category, String name) {
	    int i = category & 0xF000;
	    for (NavigationItem navigationItem : (ArrayList<NavigationItem>) menuItems) {
	      if ((name.equals(navigationItem.getName())) && (i == (navigationItem.getCategory() & 0xF000))) {
	        this.menuAdapter.selectItem(navigationItem);
	        this.menuRepository.recordMenuSelection(navigationItem);
	      }
	    }
	}


	  /**
	   * Matches by title the same way, but equals is called on each item's title, so every item in
	   * the list must have one.
	   */
	  public final void highlightItemByTitle(int category, String title) {
		    int i = category & 0xF000;
		    for (NavigationItem navigationItem : (ArrayList<NavigationItem>) menuItems) {
		      if ((navigationItem.getTitle().equals(title)) && (i == (navigationItem.getCategory() & 0xF000))) {
		        this.menuAdapter.selectItem(navigationItem);
		        this.menuRepository.recordMenuSelection(navigationItem);
		      }
		    }
	  }
	  
	final boolean dispatchMenuAction(int category, String name) {
		boolean result = false;
		// Only the bits in 0xF000 pick the target: category 0x2003 masks to 0x2000 (8192) and
		// opens a channel. Header items with category 0 fall to default and return false.
		switch (category & 0xf000) {
		case 4096:
			result = this.activity.openCommon(category, name);
			break;
		case 8192:
			result = this.activity.openChannel(category, name);
			break;
		case 16384:
			result = this.activity.openMore(category, name);
			break;
		default:
			break;
		}
		// The event is logged on every call, including for headers that opened nothing.
		StatisticsHelper.init();
		StatisticsHelper.onEvent(this.hostActivity, "导航_" + name);
        return result;
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.feedback) {
	         startActivity(new Intent(this.activity, FeedbackActivity.class));
	         this.hostActivity.overridePendingTransition(AnimIds.in_from_right, AnimIds.out_to_left);
	         StatisticsHelper.init();
			 StatisticsHelper.onEvent(this.hostActivity, 10002);
		} else if (id == ViewIds.settings) {
			startActivity(new Intent(this.activity, SettingsActivity.class));
	        this.hostActivity.overridePendingTransition(AnimIds.in_from_right, AnimIds.out_to_left);
	        StatisticsHelper.init();
			StatisticsHelper.onEvent(this.hostActivity, 10004);
		}
	}
}
