/*
 * Declares 83 int constants. Their values run without gaps from 2131230720 to 2131230802, and each
 * number in the range is used once. They are compile-time constants: each reader gets its own copy
 * of the number when it is compiled, so changing a value here requires recompiling every class
 * that uses it. The numbers are consecutive integers listed in name order. Any relation between
 * two entries comes only from their names, never from their values.
 */
package unnamed;

public final class DimenRes
{

    /**
     * arrow_delegate is declared first but holds 2131230763, near the middle of the block.
     */
    public static final int arrow_delegate = 2131230763;

    public static final int banner_height = 2131230723;

    public static final int banner_width = 2131230722;

    public static final int bottom_tab_font_size = 2131230757;

    public static final int bottom_tab_padding_drawable = 2131230755;

    public static final int bottom_tab_padding_up = 2131230756;

    public static final int ccm_listview_width = 2131230799;

    public static final int ccm_padding_left_and_right = 2131230789;

    /**
     * clear_content_icon_size and clear_content_icon_size_right are adjacent values, 2131230753
     * and 2131230754, yet they remain separate keys. Reading one never yields the other.
     */
    public static final int clear_content_icon_size = 2131230753;

    public static final int clear_content_icon_size_right = 2131230754;

    public static final int default_circle_indicator_radius = 2131230724;

    public static final int default_circle_indicator_stroke_width = 2131230725;

    public static final int detail_list_padding_spacing = 2131230769;

    public static final int detail_padding_left = 2131230767;

    public static final int detail_padding_right = 2131230768;

    public static final int detail_tab_indicator_height = 2131230775;

    public static final int dialog_btn = 2131230770;

    public static final int dialog_button_height = 2131230751;

    public static final int edit_letter_margin_right = 2131230760;

    public static final int edit_letter_width = 2131230759;

    public static final int filter_height = 2131230731;

    public static final int filter_item_height = 2131230732;

    public static final int float_searchbox_height = 2131230752;

    public static final int float_searchbox_right_button_width = 2131230758;

    public static final int indicator_corner_radius = 2131230773;

    public static final int indicator_internal_padding = 2131230774;

    public static final int indicator_right_padding = 2131230772;

    public static final int list_divider_line = 2131230776;

    public static final int list_view_item_height = 2131230744;

    public static final int list_view_item_image_margin_right = 2131230746;

    public static final int list_view_item_image_padding = 2131230747;

    public static final int list_view_item_text_margin_left = 2131230748;

    public static final int list_view_item_text_margin_right = 2131230750;

    public static final int list_view_item_text_margin_top = 2131230749;

    public static final int list_view_item_width = 2131230745;

    public static final int menu_behind_offset = 2131230735;

    public static final int navigation_list_divider = 2131230777;

    public static final int order_item_height = 2131230733;

    public static final int ranking_list_item_title = 2131230771;

    /**
     * The rename_dialog entries take 2131230790 through 2131230802, except 2131230799. That value
     * belongs to ccm_listview_width, and ccm_padding_left_and_right holds 2131230789 just below
     * the group. So names sharing a prefix are not guaranteed one unbroken run of values.
     */
    public static final int rename_dialog_button_marginTop = 2131230795;

    public static final int rename_dialog_button_text_size = 2131230794;

    public static final int rename_dialog_buttons_paddingTop = 2131230798;

    public static final int rename_dialog_edit_text_size = 2131230800;

    public static final int rename_dialog_margin = 2131230796;

    public static final int rename_dialog_margin_left = 2131230801;

    public static final int rename_dialog_margin_top = 2131230802;

    public static final int rename_dialog_padding_bottom = 2131230790;

    public static final int rename_dialog_title_paddingLeft = 2131230791;

    public static final int rename_dialog_title_paddingTop = 2131230792;

    public static final int rename_dialog_title_text_size = 2131230793;

    /**
     * rename_dialog_zero holds 2131230797 like any other entry. Its int value is that large
     * number, not zero.
     */
    public static final int rename_dialog_zero = 2131230797;

    public static final int search_bar_height = 2131230766;

    public static final int settings_block_size = 2131230761;

    public static final int settings_block_vertical_margin = 2131230762;

    public static final int shadow_width = 2131230734;

    public static final int text_size_medium = 2131230736;

    public static final int text_size_small = 2131230737;

    public static final int titlebar_height = 2131230764;

    public static final int titlebar_shadow_height = 2131230765;

    /**
     * The update_dialog entries use 2131230782 through 2131230787. The update_notification entries
     * sit on both sides, at 2131230778 to 2131230781 and at 2131230788.
     */
    public static final int update_dialog_margin_left_right = 2131230782;

    public static final int update_dialog_progress_marginBottom = 2131230785;

    public static final int update_dialog_progress_marginLeft = 2131230786;

    public static final int update_dialog_progress_marginRight = 2131230787;

    public static final int update_dialog_progress_marginTop = 2131230784;

    public static final int update_dialog_textView_paddingBottom = 2131230783;

    public static final int update_notification_appname_marginLeft = 2131230779;

    public static final int update_notification_fileName_textSize = 2131230780;

    public static final int update_notification_margin = 2131230778;

    public static final int update_notification_progressbar_height = 2131230788;

    public static final int update_notification_rate_textSize = 2131230781;

    /**
     * The videos_list entries form one run: padding_left 2131230726, padding_top 2131230727,
     * padding_right 2131230728, padding_bottom 2131230729 and horizontal_spacing 2131230730.
     */
    public static final int videos_list_horizontal_spacing = 2131230730;

    public static final int videos_list_padding_bottom = 2131230729;

    public static final int videos_list_padding_left = 2131230726;

    public static final int videos_list_padding_right = 2131230728;

    public static final int videos_list_padding_top = 2131230727;

    /**
     * The view_bottom_tab_item entries fill 2131230738 through 2131230743. padding, at 2131230738,
     * is the lowest of the six even though it is declared last.
     */
    public static final int view_bottom_tab_item_height = 2131230739;

    public static final int view_bottom_tab_item_margin_left = 2131230741;

    public static final int view_bottom_tab_item_margin_right = 2131230742;

    public static final int view_bottom_tab_item_margin_top = 2131230743;

    public static final int view_bottom_tab_item_padding = 2131230738;

    public static final int view_bottom_tab_item_width = 2131230740;

    /**
     * welcome_top_height 2131230721 and welcome_top_width 2131230720 open the block, followed by
     * banner_width 2131230722 and banner_height 2131230723.
     */
    public static final int welcome_top_height = 2131230721;

    public static final int welcome_top_width = 2131230720;

    /**
     * All members are static constants, so an object from this public constructor has no fields
     * and is never required to read a value.
     */
    public DimenRes()
    {
    }
}
