package unnamed;

import com.baidu.video.ui.widget.PopupDialog;

/**
 * Receives the button a PopupDialog was closed with and whether its check box was ticked.
 */
public interface ConfirmDialogListener {

    void onDialogResult(PopupDialog.ReturnType returnType, boolean checked);
}
