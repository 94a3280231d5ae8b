package unnamed;

import android.widget.SeekBar;

final class BrightnessSeekListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    final BrightnessController controller;

    BrightnessSeekListener(BrightnessController brightnessController)
    {
        controller = brightnessController;
    }

    public final void onProgressChanged(SeekBar seekBar, int val, boolean fromUser)
    {
        // Only user drags change brightness. Programmatic progress changes are ignored.
        if(fromUser)
        {
           // Progress is offset by 30 so the lowest position matches the controller's minimum: 0
           // gives 30, the top (195) gives 225, the top the brightness gesture keeps too.
           controller.setWindowBrightness(val + 30);
           controller.brightness = val + 30;
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
