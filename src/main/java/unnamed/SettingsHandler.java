/*
 * Handles messages for SettingsFragment. Message 1 shows the cache size string from
 * CacheManager.showCacheSize, message 2 picks an update tips text from arg1, and -10000 tells the
 * fragment listener that the fragment is shown.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SettingsHandler
    extends Handler
{

 final SettingsFragment owner;

 SettingsHandler(SettingsFragment fragment)
 {
     owner = fragment;
 }

 @Override
 public final void handleMessage(Message message)
 {
     String s = (new StringBuilder()).append("isAdded()=").append(owner.isAdded()).toString();
     // Nothing is applied while the fragment is not added, which the getString call below
     // requires.
     if(!owner.isAdded())
     {
         return;
     }
     switch(message.what)
     {
     default:
         return;

     case 1:
         String size = (String)message.obj;
         // The title set during a clear is replaced and the cleaning icon is hidden.
         owner.cleanBufferTitle.setText(StringIds.clear_sys_cache);
         String sizeText = String.format(owner.getString(StringIds.buffer_size), new Object[] {
             size
         });
         owner.cacheCountView.setText(sizeText);
         owner.cacheCountView.setVisibility(View.VISIBLE);
         owner.cleaningIcon.setVisibility(View.GONE);
         return;

     case 2:
         int tipsId = StringIds.update_text_tips;

         // An arg1 of 16 or 256 picks its own text; any other value keeps update_text_tips.
         switch(message.arg1)
         {
         case 16:
             tipsId = StringIds.upgrade_check_has_new;
             break;

         case 256:
             tipsId = StringIds.dialog_upgrade_check_working;
             break;
         }
         owner.updateTipsView.setText(tipsId);
         return;

     case -10000:
         if(owner.fragmentListener != null)
             owner.fragmentListener.onFragmentShown(owner);
         return;
     }
 }
}
