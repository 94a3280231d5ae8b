package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * The title bar of the personal pages (history, favourites, local, settings): back, title, and an
 * edit button that turns into a done button while editing. The local page uses the two buttons as
 * its primary and secondary actions.
 */
public class PersonalTitleBar extends TaggedLayout {

    public static final int TAG_BACK = 1;
    public static final int TAG_TITLE = 2;
    public static final int TAG_EDIT = 3;
    public static final int TAG_DONE = 4;

    private final Button editButton;
    private final Button doneButton;

    public PersonalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs, LayoutIds.personal_titlebar);
        this.editButton = (Button) findViewById(ViewIds.titlebar_edit);
        this.doneButton = (Button) findViewById(ViewIds.titlebar_cancel);
    }

    public void setTitleTextGravity(int gravity) {
        ((TextView) findViewById(ViewIds.titlebar_title)).setGravity(gravity);
    }

    /** Hides both buttons. */
    public void reset() {
        this.editButton.setVisibility(View.GONE);
        this.doneButton.setVisibility(View.GONE);
    }

    public void showEditButton(boolean show) {
        this.editButton.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            this.doneButton.setVisibility(View.GONE);
        }
    }

    public void showDoneButton(boolean show) {
        this.doneButton.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            this.editButton.setVisibility(View.GONE);
        }
    }

    public void setPrimaryAction(boolean enabled, String text) {
        showEditButton(true);
        this.editButton.setEnabled(enabled);
        this.editButton.setText(text);
    }

    public void setSecondaryAction(boolean enabled, String text) {
        showDoneButton(true);
        this.doneButton.setEnabled(enabled);
        this.doneButton.setText(text);
    }

    /** The text of the button shown (edit, else done). */
    public String getEditText() {
        Button shown = this.editButton.getVisibility() == View.VISIBLE ? this.editButton : this.doneButton;
        return shown.getText().toString();
    }
}
