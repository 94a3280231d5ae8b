/*
 * Wraps a title-less Dialog whose views come from a fixed layout, set up through setters that
 * return the same object so that calls can be chained before show. Both buttons and a cancel of
 * the dialog end in deliver, which dismisses the dialog and calls the listener with the result and
 * the check box state. The delivered flag lets that report happen at most once per instance, so a
 * second tap or a cancel after a button press is ignored.
 */
package com.baidu.video.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import unnamed.ConfirmDialogListener;
import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * A confirm dialog with a title, a message and up to two buttons, built by chained setters. The
 * listener hears once how it was closed: OK by the positive button, Cancel by the negative one or
 * by going back.
 */
public class PopupDialog {

    public enum ReturnType {
        OK, Cancel
    }

    private final Context context;
    private final ConfirmDialogListener listener;
    private final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final CheckBox checkBox;
    private final Button positiveButton;
    private final Button negativeButton;
    private boolean delivered;

    public PopupDialog(Context context, ConfirmDialogListener listener) {
        this.context = context;
        this.listener = listener;
        this.dialog = new Dialog(context);
        // Must come before setContentView, because the platform rejects window features requested
        // after content is set.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(LayoutIds.dialog_layout);
        this.titleView = (TextView) this.dialog.findViewById(ViewIds.title);
        this.messageView = (TextView) this.dialog.findViewById(ViewIds.dialog_message);
        this.checkBox = (CheckBox) this.dialog.findViewById(ViewIds.id_normal_checkbox);
        this.positiveButton = (Button) this.dialog.findViewById(ViewIds.positiveButton);
        this.negativeButton = (Button) this.dialog.findViewById(ViewIds.negativeButton);
        // One listener serves both buttons and tells them apart by comparing the clicked view with
        // positiveButton.
        ButtonClickListener clickListener = new ButtonClickListener();
        this.positiveButton.setOnClickListener(clickListener);
        this.negativeButton.setOnClickListener(clickListener);
        // Runs when the dialog is cancelled, as by the back key, and reports Cancel.
        this.dialog.setOnCancelListener(new CancelListener());
    }

    public String getString(int resId) {
        return this.context.getString(resId);
    }

    public CharSequence getText(int resId) {
        return this.context.getText(resId);
    }

    public PopupDialog setTitle(CharSequence title) {
        this.titleView.setText(title);
        return this;
    }

    public PopupDialog setMessage(CharSequence message) {
        this.messageView.setText(message);
        return this;
    }

    public PopupDialog setPositiveText(CharSequence text) {
        this.positiveButton.setText(text);
        // Setting the text also makes the button visible, so a dialog shows only the buttons that
        // were given text here.
        this.positiveButton.setVisibility(View.VISIBLE);
        return this;
    }

    public PopupDialog setNegativeText(CharSequence text) {
        this.negativeButton.setText(text);
        this.negativeButton.setVisibility(View.VISIBLE);
        return this;
    }

    /** Shows the check box, unchecked, with this text; the listener hears whether it was checked. */
    public PopupDialog setCheckBoxText(CharSequence text) {
        this.checkBox.setText(text);
        this.checkBox.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    /**
     * The dialog is dismissed before the listener runs, so it is already gone when the result
     * arrives; with a null listener the dialog still closes.
     */
    void deliver(ReturnType returnType) {
        if (this.delivered) {
            return;
        }
        this.delivered = true;
        this.dialog.dismiss();
        if (this.listener != null) {
            // The check box state goes with every result, whether or not setCheckBoxText showed
            // the box.
            this.listener.onDialogResult(returnType, this.checkBox.isChecked());
        }
    }

    final class ButtonClickListener implements View.OnClickListener {

        public void onClick(View v) {
            // Any view other than positiveButton, which here means the negative button, counts as
            // Cancel.
            deliver(v == positiveButton ? ReturnType.OK : ReturnType.Cancel);
        }
    }

    final class CancelListener implements DialogInterface.OnCancelListener {

        public void onCancel(DialogInterface d) {
            deliver(ReturnType.Cancel);
        }
    }
}
