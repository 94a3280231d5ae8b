/*
 * PopupDismissListener calls this whenever the resolution popup's window is dismissed.
 */
package unnamed;

public interface PopupDismissCallback {
        void onPopupDismiss();
}
