/*
 * Settings screen fragment that builds its view once, keeps its checkboxes in step with stored
 * preferences and the network monitor, and sends item clicks to a CacheManager, to preference
 * writes or to new activities. Cache size and update texts come back as messages to its
 * SettingsHandler, which writes them into the views kept in package fields here. onResume also
 * posts that handler a message telling the fragment listener that the fragment is shown.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.video.ui.FeedbackActivity;
import com.baidu.video.ui.SettingsAboutActivity;
import com.baidu.video.ui.ThirdAppsActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PersonalTitleBar;
import com.baidu.video.ui.widget.ThirdaryTitleBar;

public final  class SettingsFragment extends BasePageFragment
        implements android.view.View.OnClickListener
{
 /**
  * Created in onActivityCreated with this fragment's handler, so its size messages reach
  * SettingsHandler.
  */
 private CacheManager cacheManager;
 private ThirdaryTitleBar thirdaryTitleBar;
 private PersonalTitleBar personalTitleBar;
 HostActivity activity;
 private AppPrefs settingsStore;
 private CheckBox pushCheckBox;
 private CheckBox suggest3gCheckBox;
 private CheckBox gestureCheckBox;
 private View pushItem;
 private ViewGroup updateItem;
 private ViewGroup feedbackItem;
 private ViewGroup aboutItem;
 private ViewGroup thirdAppsItem;
 /**
  * These views are package-visible so SettingsHandler can update them from its messages.
  */
 TextView cacheCountView;
 ImageView cleaningIcon;
 TextView cleanBufferTitle;
 TextView updateTipsView;
 private View.OnClickListener personalClickListener;
 private View.OnClickListener thirdaryClickListener;
 /**
  * Created in the constructor, so the handler exists before onActivityCreated hands it to the
  * CacheManager.
  */
 private Handler handler;

 public SettingsFragment()
 {
     handler = new SettingsHandler(this);
     thirdaryClickListener = new ThirdaryBackClickListener(this);
     personalClickListener = new VideoTitleClickListener(this);
 }

 @Override
 public void onActivityCreated(Bundle bundle)
 {
     // activity, appContext, cacheManager and settingsStore are set here. onViewCreated (called
     // by super.onActivityCreated) uses all of them, so this must run first.
     activity = (HostActivity)hostActivity;
     appContext = activity.getBaseContext();
     cacheManager = new CacheManager(activity, appContext, handler);
     settingsStore = AppPrefsProvider.getInstance(appContext);
     super.onActivityCreated(bundle);
 }

 @Override
 public void onPause()
 {
     super.onPause();
 }

 @Override
 public void onResume()
 {
     super.onResume();
     // The -10000 message makes SettingsHandler call the fragment listener's onFragmentShown,
     // provided the fragment is added.
     handler.sendEmptyMessage(-10000);
 }

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
 {
     // A null container returns null and leaves rootView unbuilt.
     if(container == null)
         return null;
     // The view is built only once; later calls keep the existing rootView with its listeners and
     // visibility choices.
     if(rootView == null)
     {
         rootView = (ViewGroup)inflater.inflate(LayoutIds.settings, null);
         thirdaryTitleBar = (ThirdaryTitleBar)rootView.findViewById(ViewIds.thirdary_titlebar);
         personalTitleBar = (PersonalTitleBar)rootView.findViewById(ViewIds.personal_titlebar);
         cleanBufferTitle = (TextView)rootView.findViewById(ViewIds.clear_buffer_title);
         rootView.findViewById(ViewIds.settings_clear_buffer).setOnClickListener(this);
         pushItem = rootView.findViewById(ViewIds.settings_push);
         // The push row is hidden here, although its checkbox still gets a click listener below.
         pushItem.setVisibility(View.GONE);
         pushCheckBox = (CheckBox)rootView.findViewById(ViewIds.settings_push_checkbox);
         suggest3gCheckBox = (CheckBox)rootView.findViewById(ViewIds.settings_3g_suggest);
         gestureCheckBox = (CheckBox)rootView.findViewById(ViewIds.settings_gesture_checkbox);
         updateItem = (ViewGroup)rootView.findViewById(ViewIds.settings_update);
         feedbackItem = (ViewGroup)rootView.findViewById(ViewIds.settings_feedback);
         aboutItem = (ViewGroup)rootView.findViewById(ViewIds.settings_about);
         cacheCountView = (TextView)rootView.findViewById(ViewIds.cache_buffer_count);
         cleaningIcon = (ImageView)rootView.findViewById(ViewIds.cleaning_buffer_icon);
         updateTipsView = (TextView)rootView.findViewById(ViewIds.update_tips);
         thirdAppsItem = (ViewGroup)rootView.findViewById(ViewIds.settings_third_apps);
         ((ScrollView)rootView.findViewById(ViewIds.settings_scrollview)).requestChildFocus(cleanBufferTitle, null);
         // When update is hidden, both the update row and the third-party apps row are hidden;
         // otherwise the update row shows and the apps row follows isThirdAppsEnabled.
         if(AppConfig.isUpdateHidden())
         {
             updateItem.setVisibility(View.GONE);
             thirdAppsItem.setVisibility(View.GONE);
         } else
         {
             updateItem.setVisibility(View.VISIBLE);
             if(AppConfig.isThirdAppsEnabled(appContext))
                 thirdAppsItem.setVisibility(View.VISIBLE);
             else
                 thirdAppsItem.setVisibility(View.GONE);
         }
         // Inside VideoActivity the personal title bar is used; any other host shows the thirdary
         // bar, tagged with the settings title.
         if(activity instanceof VideoActivity)
         {
             personalTitleBar.setVisibility(View.VISIBLE);
             thirdaryTitleBar.setVisibility(View.GONE);
         } else
         {
             personalTitleBar.setVisibility(View.GONE);
             thirdaryTitleBar.setVisibility(View.VISIBLE);
             thirdaryTitleBar.setTag(getString(StringIds.settings));
         }
         pushCheckBox.setOnClickListener(this);
         suggest3gCheckBox.setOnClickListener(this);
         updateItem.setOnClickListener(this);
         gestureCheckBox.setOnClickListener(this);
         aboutItem.setOnClickListener(this);
         feedbackItem.setOnClickListener(this);
         thirdAppsItem.setOnClickListener(this);
         thirdaryTitleBar.setOnClickListener(thirdaryClickListener);
         personalTitleBar.setOnClickListener(personalClickListener);
     }
     return super.onCreateView(inflater, container, savedInstanceState);
 }

 @Override
 public void onStart()
 {
     super.onStart();
     // The size is recounted on every start, so the screen shows the current size when the user
     // returns to it.
     cacheManager.refreshCacheSize();
     boolean sessionActive;
     // Checkboxes are refreshed only while the host's session state is started or resumed;
     // otherwise they keep their previous values.
     if(activity.getSession().getState().started || activity.getSession().getState().resumed)
         sessionActive = true;
     else
         sessionActive = false;
     if(sessionActive)
     {
         if(suggest3gCheckBox != null)
         {
             // This reads the same NetworkMonitor flag that setThreeGSuggest writes.
             suggest3gCheckBox.setChecked(((NetworkMonitor)activity.getService(NetworkMonitor.class)).isPromptNeeded());
         }
         gestureCheckBox.setChecked(settingsStore.isGestureEnabled());
         pushCheckBox.setChecked(settingsStore.isPushEnabled());
     }
 }

 @Override
 public void onClick(View view)
 {
     // Ids that match no branch fall through and do nothing.
     int id = view.getId();
     if(id == ViewIds.settings_clear_buffer)
     {
         // 0 is View.VISIBLE. The cleaning icon and cleaning title stay until message 1 from
         // CacheManager.showCacheSize makes SettingsHandler restore the title and hide the icon.
         cleaningIcon.setVisibility(0);
         cleanBufferTitle.setText(StringIds.cleaning_cache);
         cacheManager.clearCache();
         return;
     }
     if(id == ViewIds.settings_update)
     {
         cacheManager.checkUpdate();
         return;
     }
     if(id == ViewIds.settings_feedback)
     {
         Intent intent = new Intent(activity, FeedbackActivity.class);
         activity.startActivity(intent);
         return;
     }
     if(id == ViewIds.settings_about)
     {
         Intent intent = new Intent(activity, SettingsAboutActivity.class);
         activity.startActivity(intent);
         return;
     }
     if(id == ViewIds.settings_push_checkbox)
     {
         // A checkbox toggles before its click listener runs, so isChecked already gives the new
         // state to store.
         settingsStore.setPushEnabled(pushCheckBox.isChecked());
         return;
     }
     if(id == ViewIds.settings_3g_suggest)
     {
         // This setting is written to the network monitor rather than to settingsStore, and
         // onStart reads it back from there.
         cacheManager.setThreeGSuggest(((CheckBox)view).isChecked());
         return;
     }
     if(id == ViewIds.settings_gesture_checkbox)
     {
         settingsStore.setGestureEnabled(gestureCheckBox.isChecked());
         return;
     }
     if(id == ViewIds.settings_third_apps)
     {
         Intent intent = new Intent(activity, ThirdAppsActivity.class);
         activity.startActivity(intent);
     }
 }
}
