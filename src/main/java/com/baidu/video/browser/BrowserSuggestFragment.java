/*
 * Builds the address bar view and routes its input to a NavigateCallback. One SuggestEventListener
 * serves as text watcher, editor-action, click and item-click listener, and reaches back into the
 * fragment through the static getUrlEdit, getAdapter and navigate helpers. The view starts hidden,
 * and getContentView exposes it to the code that shows it.
 */
package com.baidu.video.browser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import unnamed.LayoutIds;
import unnamed.NavigateCallback;
import unnamed.ViewIds;

/**
 * The address bar: an address field with suggestions from the visited addresses and the
 * bookmarks. Confirming hands the text to the NavigateCallback.
 */
public class BrowserSuggestFragment extends Fragment
{
    private View contentView;
    private EditText urlEdit;
    private BrowserSuggestAdapter adapter;
    private NavigateCallback navigateCallback;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        contentView = inflater.inflate(LayoutIds.browser_suggest_fragment, container, false);
        contentView.setVisibility(View.GONE);
        SuggestEventListener listener = new SuggestEventListener(this);
        urlEdit = (EditText)contentView.findViewById(ViewIds.browser_suggest_fragment_url_edittext);
        urlEdit.addTextChangedListener(listener);
        urlEdit.setOnEditorActionListener(listener);
        contentView.findViewById(ViewIds.browser_suggest_fragment_go_textview).setOnClickListener(listener);
        contentView.findViewById(ViewIds.browser_suggest_fragment_clear_input).setOnClickListener(listener);
        // The listener also handles the add arrows on the rows, so it is passed to the adapter.
        adapter = new BrowserSuggestAdapter(getActivity(), listener);
        ListView list = (ListView)contentView.findViewById(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(listener);
        return contentView;
    }

    public void setNavigateCallback(NavigateCallback callback)
    {
        navigateCallback = callback;
    }

    public View getContentView()
    {
        return contentView;
    }

    public void setUrl(String url)
    {
        // Needs onCreateView to have run, since urlEdit is null before that. Setting the text
        // fires the text watcher, so the suggestions refresh for the new address; selectAll lets
        // the next keystroke replace it.
        urlEdit.setText(url == null ? "" : url);
        urlEdit.selectAll();
        urlEdit.requestFocus();
    }

    static EditText getUrlEdit(BrowserSuggestFragment f)
    {
        return f.urlEdit;
    }

    static BrowserSuggestAdapter getAdapter(BrowserSuggestFragment f)
    {
        return f.adapter;
    }

    /**
     * Blank input does nothing.
     */
    static void navigate(BrowserSuggestFragment f, String text)
    {
        // The trimmed text is passed on, so "  abc " navigates to "abc"; with no callback set the
        // input is dropped.
        if (text != null && text.trim().length() > 0 && f.navigateCallback != null)
            f.navigateCallback.navigate(text.trim());
    }
}
