/*
 * Holds the player's screen brightness. On creation it reads a stored value from preferences,
 * falls back to the system brightness when none is stored, and applies the result to the activity
 * window; setWindowBrightness turns a 0–255 value into the window's 0–1 brightness.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.PopupWindow;
import android.widget.SeekBar;

public final class BrightnessController
{
	public PlayerHost activity = null;
	public int brightness = 0;
	public int savedBrightness = 0;
	SeekBar seekBar = null;
	PopupWindow popup = null;
	
	public BrightnessController(PlayerHost activity) 
	{
		this.activity = activity;
		
		SharedPreferences settings = this.activity.getActivity().getSharedPreferences("application", Context.MODE_PRIVATE);
		brightness = settings.getInt("bright_value", 0);
		// A stored 0 counts as no setting, and only then is savedBrightness filled, with the
		// system value.
		if(brightness == 0)
		{
			brightness = readSystemBrightness();
			savedBrightness = brightness;
		}
		// Values under 30 are not applied, which leaves the window brightness unchanged.
		if(brightness >= 30)
		{
			setWindowBrightness(brightness);
		}
	}

	public final void hidePopup()
	{
		if(popup != null)
		{
			popup.dismiss();
			popup = null;
		}
	}

	public final boolean isPopupShowing()
	{
		return popup != null;
	}
	   
	private int readSystemBrightness()
	{
		int systemBrightness = 0;
		try
		{  
			systemBrightness = android.provider.Settings.System.getInt(activity.getActivity().getContentResolver(),  
					android.provider.Settings.System.SCREEN_BRIGHTNESS);
		}  
		catch (Exception e)
		{  
			e.printStackTrace();
		}
		return systemBrightness;
	}
	   
	public final void setWindowBrightness(int val)
	{
		android.view.WindowManager.LayoutParams lp = activity.getActivity().getWindow().getAttributes();  
		// Example: 128 gives 128/255, about 0.502.
		lp.screenBrightness = Float.valueOf(val) * (1f/255f);  
		activity.getActivity().getWindow().setAttributes(lp);
	}
}
