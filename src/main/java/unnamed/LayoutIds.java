/*
 * Groups 93 public static final int constants in a final class with no methods, instances or other
 * state. The values start at 2130903040 and rise by exactly one per line, so each value equals
 * that base plus the entry's zero-based position. Names are listed in character-code order, which
 * is what ties each value to its position. Inserting a name mid-list without renumbering
 * everything after it breaks that pattern or leaves two names sharing a value.
 */
package unnamed;

public final class LayoutIds {

    /**
     * Position zero anchors the sequence, and every later value is 2130903040 plus its offset from
     * this line.
     */
    public static final int activity_download_dialog = 2130903040;
    /**
     * This has the same name as the constant in ActivityRedirectIds but a different value:
     * 2130903041 here against 2131492864 there. Code must name the class it means, and the two are
     * not interchangeable.
     */
    public static final int activity_redirect = 2130903041;
    public static final int activity_sniffer = 2130903042;
    public static final int banner_view_layout = 2130903043;
    public static final int basic_sniffer_dialog = 2130903044;
    public static final int basic_webview = 2130903045;
    public static final int browser_history = 2130903046;
    public static final int browser_history_group_item = 2130903047;
    public static final int browser_history_item = 2130903048;
    public static final int browser_home_fragment = 2130903049;
    public static final int browser_spec_layout = 2130903050;
    public static final int browser_spec_selected_layout = 2130903051;
    public static final int browser_suggest_fragment = 2130903052;
    public static final int browser_suggest_item = 2130903053;
    /**
     * Position 14 gives 2130903040 + 14 = 2130903054, matching the literal, which is a quick way
     * to check any entry.
     */
    public static final int categorybar = 2130903054;
    public static final int channel_short_video_item = 2130903055;
    public static final int channel_video_item = 2130903056;
    public static final int channel_videolist_frame = 2130903057;
    /**
     * This sorts after channel_videolist_frame because the comparison uses the spelling as
     * written, where e comes before l, so its value is one above that entry's.
     */
    public static final int channle_titlebar = 2130903058;
    public static final int content_frame = 2130903059;
    public static final int custom_dialog = 2130903060;
    /**
     * The five debug_ names take consecutive values from 2130903061 to 2130903065, like every
     * other prefix group. Nothing in the class sets them apart.
     */
    public static final int debug_p2p_block = 2130903061;
    public static final int debug_p2p_block_view = 2130903062;
    public static final int debug_p2p_setting = 2130903063;
    public static final int debug_task_list = 2130903064;
    public static final int debug_task_list_item = 2130903065;
    public static final int default_browser_home_activity = 2130903066;
    public static final int default_frame_container = 2130903067;
    public static final int default_frame_container_dialog = 2130903068;
    public static final int detail_titlebar = 2130903069;
    public static final int dialog_layout = 2130903070;
    public static final int dialog_view = 2130903071;
    public static final int download_page_layout = 2130903072;
    public static final int downloaded_frame = 2130903073;
    public static final int downloading_frame = 2130903074;
    public static final int empty_layout = 2130903075;
    public static final int error_layout = 2130903076;
    public static final int feedback_frame = 2130903077;
    /**
     * load_more_layout comes before loading_view because an underscore has a lower character code
     * than a lowercase letter, and the values follow that order.
     */
    public static final int load_more_layout = 2130903078;
    public static final int loading_view = 2130903079;
    public static final int local_activity = 2130903080;
    public static final int local_downloaded_item = 2130903081;
    public static final int local_downloading_item = 2130903082;
    public static final int local_video_frame = 2130903083;
    public static final int local_video_item = 2130903084;
    public static final int main_page_helper = 2130903085;
    public static final int menu_frame = 2130903086;
    public static final int navigation_list_item = 2130903087;
    public static final int navigation_list_title = 2130903088;
    public static final int notification_layout = 2130903089;
    public static final int order_layout = 2130903090;
    public static final int personal_collect_frame = 2130903091;
    public static final int personal_collect_item = 2130903092;
    public static final int personal_history_frame = 2130903093;
    public static final int personal_history_item = 2130903094;
    public static final int personal_local_frame = 2130903095;
    public static final int personal_titlebar = 2130903096;
    /**
     * player comes first because a name that is a prefix of another sorts ahead of it. The player
     * group then spans positions 57 through 63, that is, 2130903097 through 2130903103.
     */
    public static final int player = 2130903097;
    public static final int player_bright = 2130903098;
    public static final int player_cache_error_layout = 2130903099;
    public static final int player_main = 2130903100;
    public static final int player_playlist = 2130903101;
    public static final int player_playlist_item = 2130903102;
    public static final int player_voice = 2130903103;
    public static final int pull_to_refresh_header = 2130903104;
    public static final int ranking_frame = 2130903105;
    public static final int ranking_list_item = 2130903106;
    public static final int recommend_frame = 2130903107;
    public static final int recommend_header = 2130903108;
    public static final int remote_upgrade_downloadtask = 2130903109;
    public static final int resolution_list = 2130903110;
    public static final int resolution_list_item = 2130903111;
    public static final int search_fixed_item = 2130903112;
    public static final int search_frame = 2130903113;
    public static final int search_normal_item = 2130903114;
    public static final int search_suggest_list_item = 2130903115;
    public static final int search_tab_view = 2130903116;
    public static final int search_title_bar = 2130903117;
    /**
     * sereis_tab_layout sits between search_title_bar and settings by its spelling as written.
     * Renaming it would move its position and change its value, along with the value of every
     * entry between its old and new places.
     */
    public static final int sereis_tab_layout = 2130903118;
    public static final int settings = 2130903119;
    public static final int settings_about = 2130903120;
    public static final int short_channel_frame = 2130903121;
    public static final int short_video_frame = 2130903122;
    public static final int slidmenu_main = 2130903123;
    public static final int third_apps_frame = 2130903124;
    public static final int thirdary_titlebar = 2130903125;
    public static final int video_detail_biref_layout = 2130903126;
    public static final int video_detail_frame = 2130903127;
    public static final int video_detail_header_layout = 2130903128;
    public static final int video_detail_series_item = 2130903129;
    public static final int video_series_layout = 2130903130;
    public static final int video_site_item = 2130903131;
    /**
     * This is the last entry, at position 92, so the highest value is 2130903040 + 92 =
     * 2130903132. A new name sorting after it would take 2130903133.
     */
    public static final int welcome_layout = 2130903132;
}
