/*
 * Turns address bar events into suggestion queries and navigation requests on the fragment, using
 * its static helpers. One instance is shared by the field, the go and clear buttons, the list and
 * the add arrow on each row, so onClick tells them apart by view id.
 */
package com.baidu.video.browser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import unnamed.ViewIds;

/**
 * The address bar's events: typing refreshes the suggestions, go or the keyboard's action
 * navigates, a suggestion opens its address, its arrow copies the address into the field.
 */
final class SuggestEventListener implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher,
        TextView.OnEditorActionListener
{
    final BrowserSuggestFragment fragment;

    SuggestEventListener(BrowserSuggestFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        int id = view.getId();
        // Clear and the add arrow both change the text, which fires afterTextChanged and so runs
        // the query again; the arrow's address comes from the tag that getView set.
        if (id == ViewIds.browser_suggest_fragment_go_textview)
            BrowserSuggestFragment.navigate(fragment, BrowserSuggestFragment.getUrlEdit(fragment).getText().toString());
        else if (id == ViewIds.browser_suggest_fragment_clear_input)
            BrowserSuggestFragment.getUrlEdit(fragment).setText("");
        else if (id == ViewIds.browser_suggest_item_add_imageview)
            BrowserSuggestFragment.getUrlEdit(fragment).setText((String)view.getTag());
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Navigates to the stored address of the row, not to the typed text.
        BrowserSuggestFragment.navigate(fragment, BrowserSuggestFragment.getAdapter(fragment).getItem(position).url);
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        BrowserSuggestFragment.navigate(fragment, view.getText().toString());
        // Returns true for every action id and even for a null event, so the action always counts
        // as handled.
        return true;
    }

    public void afterTextChanged(Editable text)
    {
        // Runs a fresh database query after each change, including the changes that setText makes.
        BrowserSuggestFragment.getAdapter(fragment).query(text.toString());
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
