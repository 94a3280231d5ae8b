/*
 * Implements the network monitor by wiring two broadcast receivers, one for connectivity changes
 * and one for external storage mount events, to the objects that hold their state, and by
 * answering filter requests through a message handler. Calls must run attach, then start, then
 * destroy; the other methods read state that start fills in. setPromptNeeded stores the prompt
 * choice in shared preferences and may announce a usability change.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.baidu.video.detect.FilterCallback;
import com.baidu.video.detect.NetUsable;
import com.baidu.video.detect.NetworkHandler;
import com.baidu.video.ui.widget.PopupDialog;

public final class NetworkMonitorImpl implements NetworkMonitor {
   private Context context = null;
   /**
    * Shared with NetworkMessageHandler, which reads its state each time a request is handled.
    */
   NetworkHandler networkHandler = new NetworkHandler();
   private SdCardStateMonitor sdCardMonitor = new SdCardStateMonitor();
   /**
    * Built with no looper argument, so it binds to the looper of the thread that created this
    * object, and requests run there.
    */
   private Handler handler = new NetworkMessageHandler(this);

   @Override
   public final void attach(Context context) {
      this.context = context;
   }

   @Override
   public final void start() {
      NetworkHandler netHandler = this.networkHandler;
      // The context from attach must be set first, because the receiver is registered through it.
      netHandler.context = this.context;
      netHandler.receiver = new NetStateReceiver(netHandler);
      IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
      netHandler.context.registerReceiver(netHandler.receiver, connectivityFilter);
      // Reading the state here gives the receiver a baseline to compare each later broadcast
      // against.
      netHandler.netState = netHandler.detectNetState();
      SdCardStateMonitor monitor = this.sdCardMonitor;
      monitor.context = this.context;
      monitor.receiver = new SdCardStateReceiver(monitor);
      IntentFilter mediaFilter = new IntentFilter();
      mediaFilter.addAction("android.intent.action.MEDIA_MOUNTED");
      mediaFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
      mediaFilter.addAction("android.intent.action.MEDIA_REMOVED");
      mediaFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
      // Media broadcasts carry a file URI, and a filter that has actions but no data scheme would
      // not match them.
      mediaFilter.addDataScheme("file");
      this.context.registerReceiver(monitor.receiver, mediaFilter);
      // Reads the mount state once so isSdCardMounted is right before any media broadcast arrives.
      monitor.refreshSdCardState();
   }

   /**
    * Must follow start, which sets the contexts and receivers used here.
    */
   @Override
   public final void destroy() {
      NetworkHandler netHandler = this.networkHandler;
      netHandler.context.unregisterReceiver(netHandler.receiver);
      SdCardStateMonitor monitor = this.sdCardMonitor;
      monitor.context.unregisterReceiver(monitor.receiver);
   }

   /**
    * False until start has first read the mount state.
    */
   @Override
   public final boolean isSdCardMounted() {
      return this.sdCardMonitor.sdCardMounted;
   }

   @Override
   public final void setFilterCallback(FilterCallback callback) {
      // Only queues the request; NetworkMessageHandler calls the callback later on the handler's
      // thread.
      this.handler.sendMessage(this.handler.obtainMessage(1, new DetectRequest(this, callback)));
   }

   @Override
   public final void showSdCardDialog(Activity activity) {
      if(activity != null) {
         // No result listener is passed, so the dialog only informs and reports nothing back.
         PopupDialog dialog = new PopupDialog(activity, null);
         dialog.setTitle(dialog.getString(StringIds.exit_dialog_title)).setMessage(dialog.getString(StringIds.dialog_sdcard_message)).setPositiveText(dialog.getString(StringIds.ok)).show();
      }
   }

   @Override
   public final boolean isPromptNeeded() {
      return this.networkHandler.isPromptNeeded();
   }

   @Override
   public final void setPromptNeeded(boolean enabled) {
      NetworkHandler netHandler = this.networkHandler;
      // commit writes synchronously, storing the flag under no_wifi_prompt in the private setting
      // preferences.
      netHandler.context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("no_wifi_prompt", enabled).commit();
      // Turning prompting on while the state is eNoWifi announces a move from eEnable to ePrompt;
      // turning it off sends nothing.
      if(enabled && netHandler.netState == NetworkHandler.NetState.eNoWifi) {
         NetworkHandler.notifyNetUsableChanged(NetUsable.eEnable, NetUsable.ePrompt);
      }

   }
}
