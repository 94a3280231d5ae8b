/*
 * Lists search suggestions. Each occurrence of every space-separated word of the keyword is shown
 * in a fixed highlight color at 18 dp. setKeyword and setSuggestions change only what later
 * getView calls show.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索联想
 */
public final class SuggestAdapter extends BaseAdapter{

    private Context context;
    private SuggestData data;
    private LayoutInflater inflater;
    private String keyword = null;
    private ArrayList suggestions = new ArrayList();

    public SuggestAdapter(Context context, SuggestData data) {
        this.context = context;
        this.data = data;
        // The suggestions list is taken by reference from data; setSuggestions later replaces that
        // reference.
        this.suggestions = data.suggestions;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setSuggestions(ArrayList suggestions) {
        this.suggestions = suggestions;
    }

    @Override
    public final int getCount() {
        return suggestions.size();
    }

    @Override
    public final Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup view = null;
        if (convertView == null) {
            view = (ViewGroup) inflater.inflate(
                    LayoutIds.search_suggest_list_item, null);
        } else {
            // Recycled views are expected to be the RelativeLayout rows this adapter inflated.
            view = (RelativeLayout) convertView;
        }

        TextView suggestView = (TextView) view.findViewById(ViewIds.suggest_item);
        String suggestion = (String) suggestions.get(position);

        // With no keyword the suggestion is shown as plain text.
        if (keyword == null) {
            suggestView.setText(suggestion);
        } else {
            SpannableString ss = new SpannableString(suggestion);
            Matcher m;
            try {
                // Example: keyword "red car" on "red racecar" highlights 0 to 3 and 8 to 11.
                // Pattern.quote makes each word match literally, so "c++" is not read as a regex.
                String[] key = keyword.split(" ");
                for (String k : key) {
                    m = Pattern.compile(Pattern.quote(k)).matcher(suggestion);
                    while (m.find()) {
                        ss.setSpan(new ForegroundColorSpan(-5460305), m
                                .start(), m.end(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        ss.setSpan(new AbsoluteSizeSpan(
                                18, true), m.start(), m.end(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            suggestView.setText(ss);
        }


        return view;
    }

}
