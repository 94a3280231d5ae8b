/*
 * Runs queued player commands for one DownloadController on the handler's thread, turning each
 * message code into a call on the controller's player. UrlCallback posts code 1 and UrlProbeTask
 * posts code 4, each with a URL string as the message object.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.video.event.EventId;

final class PlayerHandler extends Handler {
	final DownloadController controller;
	PlayerHandler(DownloadController controller) {
		this.controller = controller;
	}
	
	/**
	 * Message codes 1 to 6 choose how the player is started; any other code, and any message to a
	 * released session, is ignored.
	 */
	public final void handleMessage(Message msg) {
		// Once the controller is marked released, messages still in the queue are dropped, so this
		// handler makes no player calls after release.
		if (controller.released) {
			return;
		}
        switch (msg.what) {
            case 6:
            	PlayParams params = (PlayParams) msg.obj;
            	// Playback stops before the new parameters are prepared, and the start-play event
            	// is sent only if prepare reports success.
            	controller.player.onStop();
            	if (controller.prepare(params)) {
            		controller.notifyEvent(EventId.eStartPlay);
            	}
                break;
            case 5:
            	// Codes 5 and 3 both carry a VideoSwitchRequest and differ only in which player
            	// callback receives its media info and album.
            	VideoSwitchRequest urls = (VideoSwitchRequest) msg.obj;
            	controller.player.onMediaChanged(urls.mediaInfo, urls.album);
            	break;
            case 4:
                controller.player.onUrlReady(msg.obj.toString()); // MP4
                break;
            case 3:
            	VideoSwitchRequest urlsX = (VideoSwitchRequest) msg.obj;
            	controller.player.onMediaReady(urlsX.mediaInfo, urlsX.album);
            	break;
            case 2:
            	controller.player.onError(msg.arg1);
                break;
            case 1:
                String url = msg.obj.toString();
                if (!url.endsWith(".mp4") || url.startsWith("p2p://")) {
                    controller.player.onStreamUrlReady(url);
                } else {
                    controller.player.onUrlReady(url);
                }
                break;
        }
    }
}
