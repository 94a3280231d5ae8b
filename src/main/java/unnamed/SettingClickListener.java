/*
 * Click listener that holds a P2PSettingView reference; its onClick currently performs no action.
 */
package unnamed;

import android.view.View;

import com.baidu.video.debug.P2PSettingView;

public final class SettingClickListener implements android.view.View.OnClickListener {
	final P2PSettingView view;

	public SettingClickListener(P2PSettingView settingView) {
		view = settingView;
	}

	/**
	 * The parameter named view hides the field of the same name inside this method.
	 */
	@Override
	public final void onClick(View view) {
	}
}
