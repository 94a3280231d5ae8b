/*
 * Uses the back key to leave DownloadFragment's edit mode.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * 编辑模式下按返回键退出编辑
 */
final class DownloadingBackKeyListener implements View.OnKeyListener
{
    final DownloadFragment fragment;

    DownloadingBackKeyListener(DownloadFragment downloadFragment)
    {
        fragment = downloadFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        boolean handled = false;
        // Outside edit mode the key is not consumed, so normal back handling goes on; in edit mode
        // it turns edit mode off and reports the key handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (fragment.editMode))
        {
            fragment.toggleEditMode();
            handled = true;
        }
        return handled;
    }
}
