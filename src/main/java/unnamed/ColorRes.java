/*
 * Declares 49 int constants. Their values cover 2131099648 through 2131099696, and each number in
 * that range is used by exactly one name. As static final fields set from literals, they are
 * compile-time constants: the compiler inlines them into referencing classes, and they can serve
 * as switch case labels. Two constants sharing a value would therefore collide as duplicate labels
 * in any switch that lists both. A value edited here has no effect on callers until those callers
 * are recompiled, because their copies are fixed at their own compile time.
 */
package unnamed;

public final class ColorRes
{

    public static final int background_transparent = 2131099651;

    public static final int background_web_light_gray = 2131099653;

    public static final int background_white = 2131099652;

    /**
     * black is 2131099688, far from text_color_black at 2131099649. Similar names do not imply
     * neighbouring values, so code must use the name and never derive one id from another by
     * arithmetic.
     */
    public static final int black = 2131099688;

    /**
     * browser_menu_dialog_text holds the highest value in the block, 2131099696. A value above it
     * is unused by this class.
     */
    public static final int browser_menu_dialog_text = 2131099696;

    public static final int button_blue_text_disable = 2131099675;

    public static final int button_blue_text_normal = 2131099674;

    public static final int button_browser_his_text_normal = 2131099672;

    public static final int button_browser_his_text_pressed = 2131099673;

    public static final int button_white_text_disable = 2131099671;

    public static final int button_white_text_normal = 2131099670;

    public static final int checkbox_textcolor_black = 2131099656;

    public static final int default_circle_indicator_fill_color = 2131099689;

    public static final int default_circle_indicator_page_color = 2131099690;

    public static final int default_circle_indicator_stroke_color = 2131099691;

    public static final int dialog_btn_cancel = 2131099683;

    public static final int dialog_btn_ok = 2131099682;

    public static final int filter_divider_above_color = 2131099680;

    public static final int filter_divider_below_color = 2131099681;

    public static final int hot_video_more_normal = 2131099685;

    public static final int hot_video_more_pressed = 2131099684;

    public static final int listview_description_text = 2131099676;

    public static final int listview_normal_bg = 2131099678;

    public static final int listview_normal_divide = 2131099677;

    public static final int listview_normal_press = 2131099679;

    public static final int navigation_list_item_bg_color = 2131099661;

    public static final int normal_textcolor_black = 2131099657;

    public static final int normal_textcolor_blue = 2131099660;

    public static final int normal_textcolor_gray = 2131099658;

    public static final int normal_textcolor_red = 2131099659;

    public static final int player_playlist_text_color = 2131099662;

    public static final int rename_dialog_text_color = 2131099694;

    public static final int rename_dialog_title_text_color = 2131099695;

    public static final int resolutionlist_text_color = 2131099663;

    public static final int search_bar_bg_light_line = 2131099687;

    public static final int search_bar_btn_color = 2131099686;

    public static final int selected = 2131099654;

    public static final int settings_about_bg = 2131099667;

    public static final int settings_about_text_black = 2131099668;

    public static final int settings_about_text_gray = 2131099669;

    public static final int settings_item_divide = 2131099664;

    public static final int settings_title_bg = 2131099665;

    public static final int settings_title_divide = 2131099666;

    public static final int text_color_black = 2131099649;

    public static final int text_color_download_gray = 2131099650;

    /**
     * text_color_white holds the lowest value, 2131099648, although it is declared near the end.
     * Declaration order is by name, not by value.
     */
    public static final int text_color_white = 2131099648;

    public static final int transparent = 2131099655;

    public static final int update_notification_fileName_textColor = 2131099692;

    public static final int update_notification_rate_textColor = 2131099693;

    /**
     * Every member is static, so an instance made through this public constructor holds nothing
     * and is not needed to read any constant.
     */
    public ColorRes()
    {
    }
}
