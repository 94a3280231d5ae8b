/*
 * Holds 367 named int constants whose values fill the range 2130837504 through 2130837870 with no
 * gaps and no repeats. Names are declared in ascending lexicographic order, and each value is one
 * more than the value declared before it. The one exception is update_progressbar_bg_color and
 * update_progressbar_color, which take the two highest values, 2130837870 and 2130837869. 95 of
 * the fields get their value in the static initializer at the end rather than at their
 * declaration. Those fields are not compile-time constants, so they are read at run time and
 * cannot be used where Java demands a constant expression.
 */
package unnamed;

/**
 * Only static final fields and one static initializer appear here, so callers read values as
 * DrawableIds.name without an instance. Because the class is final it cannot be subclassed.
 */
public final class DrawableIds {
    /**
     * A blank final like this one gets its value, 2130837504 and the lowest in the class, from the
     * static initializer. It is not a constant variable, so it cannot be a switch case label or an
     * annotation value. Reading it from another class triggers this class's initialization.
     */
    public static final int back_up;
    /**
     * A final field with a literal initializer is a constant variable. The compiler copies
     * 2130837505 into each class that reads it, so changing the number here has no effect on those
     * classes until they are recompiled too.
     */
    public static final int background = 2130837505;
    public static final int backmask = 2130837506;
    /**
     * Blank final, set to 2130837507 in the static initializer. That keeps the one-step sequence
     * between backmask at 2130837506 and banner_view_bg at 2130837508.
     */
    public static final int banner_pic_default;
    public static final int banner_view_bg = 2130837508;
    public static final int banner_view_bottom_shadow = 2130837509;
    /**
     * battery_0 to battery_3 hold 2130837510 to 2130837513, so for this group battery_0 + n equals
     * the field for n in 0..3. All four are set in the static initializer.
     */
    public static final int battery_0;
    public static final int battery_1;
    public static final int battery_2;
    public static final int battery_3;
    /**
     * The one-step run resumes here: 2130837514 is battery_3's value of 2130837513 plus one, even
     * though battery_3 is assigned later in the static block.
     */
    public static final int bottom_tab_textcolor = 2130837514;
    public static final int bottom_toolbar_click = 2130837515;
    public static final int brow_adress_search_see_history_selector = 2130837516;
    public static final int brow_adress_search_seemark_normal = 2130837517;
    public static final int brow_adress_search_seemark_selected = 2130837518;
    public static final int brow_home_add_mark_normal = 2130837519;
    public static final int brow_home_add_mark_selected = 2130837520;
    public static final int brow_ic_sug_history = 2130837521;
    /**
     * brow_spec_album_list and brow_spec_download_list take 2130837522 and 2130837523, between
     * brow_ic_sug_history and brow_spec_list_normal.
     */
    public static final int brow_spec_album_list;
    public static final int brow_spec_download_list;
    public static final int brow_spec_list_normal = 2130837524;
    public static final int brow_spec_list_selected = 2130837525;
    public static final int browser_back_normal = 2130837526;
    public static final int browser_back_selected = 2130837527;
    public static final int browser_bottom_add_mark = 2130837528;
    public static final int browser_bottom_back = 2130837529;
    public static final int browser_bottom_forward = 2130837530;
    public static final int browser_bottom_home = 2130837531;
    public static final int browser_bottom_home_normal = 2130837532;
    public static final int browser_bottom_home_selected = 2130837533;
    public static final int browser_bottom_refresh = 2130837534;
    public static final int browser_bottom_refresh_normal = 2130837535;
    public static final int browser_bottom_refresh_selected = 2130837536;
    public static final int browser_forward_normal = 2130837537;
    public static final int browser_forward_selected = 2130837538;
    public static final int browser_history_button_bg = 2130837539;
    public static final int browser_history_divide_bg = 2130837540;
    public static final int browser_history_fold_bg;
    public static final int browser_history_unfold_bg;
    /**
     * 2130837543 follows the two history fold and unfold fields (2130837541 and 2130837542), which
     * are assigned in the static initializer.
     */
    public static final int btn_checkbox = 2130837543;
    public static final int btn_circle_close = 2130837544;
    public static final int btn_download_control_pause = 2130837545;
    public static final int btn_download_control_pause_pressed = 2130837546;
    /**
     * The name keeps its spelling as declared; any code that refers to it must use the identical
     * identifier.
     */
    public static final int btn_download_cotrol_pause_bg_selector = 2130837547;
    public static final int btn_start_help_normal_close = 2130837548;
    public static final int btn_start_help_press_close = 2130837549;
    public static final int btn_videoplayer = 2130837550;
    public static final int buffer_progressbar = 2130837551;
    public static final int button = 2130837552;
    /**
     * Blank finals and literal-initialized fields alternate in this button group, yet the values
     * still run 2130837553 through 2130837560 in declaration order.
     */
    public static final int button_delete_white_text;
    public static final int button_error_gray = 2130837554;
    public static final int button_normal = 2130837555;
    public static final int button_normal_blue;
    public static final int button_normal_blue_text = 2130837557;
    public static final int button_normal_white = 2130837558;
    public static final int button_normal_white_text;
    public static final int button_pressed = 2130837560;
    public static final int checkbox_off = 2130837561;
    public static final int checkbox_on = 2130837562;
    public static final int cleaning_icon = 2130837563;
    public static final int collect_cancel_bg = 2130837564;
    public static final int collect_cancel_press_bg = 2130837565;
    public static final int collect_edit_ico = 2130837566;
    public static final int collect_edit_press_ico = 2130837567;
    /**
     * Set to 2130837568 in the static block, which fills the step between collect_edit_press_ico
     * (2130837567) and common_background_titlebar_disable (2130837569).
     */
    public static final int collect_titlebar_edit_selector;
    public static final int common_background_titlebar_disable = 2130837569;
    public static final int common_background_titlebar_normal = 2130837570;
    public static final int common_background_titlebar_pressed = 2130837571;
    public static final int common_brightness_videoplayer = 2130837572;
    public static final int common_dialog_bg = 2130837573;
    public static final int common_dialog_seperation = 2130837574;
    public static final int common_progressbar_normal = 2130837575;
    public static final int common_progressbar_sound_normal = 2130837576;
    public static final int common_search_normal = 2130837577;
    public static final int common_search_pressed = 2130837578;
    public static final int common_seekbar_background_normal = 2130837579;
    public static final int common_seekbar_background_process = 2130837580;
    public static final int common_seekbar_background_sound_normal = 2130837581;
    public static final int common_seekbar_background_sound_process = 2130837582;
    public static final int content_center_box = 2130837583;
    public static final int corner_background = 2130837584;
    public static final int detail_back_ico = 2130837585;
    public static final int detail_back_ico_down = 2130837586;
    /**
     * Three blank finals sit among constants here: detail_back_ico_selector 2130837587,
     * detail_collect_ico 2130837588 and detail_collected_ico 2130837590. detail_collect_ico_press
     * holds 2130837589 between them.
     */
    public static final int detail_back_ico_selector;
    public static final int detail_collect_ico;
    public static final int detail_collect_ico_press = 2130837589;
    public static final int detail_collected_ico;
    public static final int detail_download_bg_selector = 2130837591;
    public static final int detail_download_icon = 2130837592;
    public static final int detail_history_tip_bg = 2130837593;
    public static final int detail_play_bg_selector = 2130837594;
    public static final int detail_sites_area_head_bg = 2130837595;
    public static final int detail_sites_arrow = 2130837596;
    public static final int detail_sites_bg = 2130837597;
    public static final int detail_sites_expand;
    public static final int detail_sites_shrink;
    public static final int detail_titlebar_collected_selector = 2130837600;
    /**
     * Names beginning detial_ sort after every detail_ name because 'i' follows 'a', which places
     * them at 2130837601 onward.
     */
    public static final int detial_download_bg = 2130837601;
    public static final int detial_download_bg_press = 2130837602;
    public static final int detial_play_bg = 2130837603;
    public static final int detial_play_bg_press = 2130837604;
    public static final int dialog_full_holo_light;
    public static final int dowload_progressbar_bg_nomal = 2130837606;
    public static final int dowload_progressbar_bg_pause = 2130837607;
    public static final int dowload_progressbar_bg_start = 2130837608;
    /**
     * downloading_progress_1 and downloading_progress_2 are 2130837609 and 2130837610, one apart.
     */
    public static final int downloading_progress_1 = 2130837609;
    public static final int downloading_progress_2 = 2130837610;
    public static final int episode_list_full_holo = 2130837611;
    public static final int episode_list_titlebar_holo = 2130837612;
    public static final int error_btn_normal = 2130837613;
    public static final int error_btn_press = 2130837614;
    public static final int filter_bg = 2130837615;
    public static final int filter_item_bg_selector;
    public static final int filter_text_bg_selected = 2130837617;
    public static final int foreground = 2130837618;
    public static final int frame_bg;
    public static final int history_play;
    public static final int home_btn_bg = 2130837621;
    public static final int hot_video_more_clickselector = 2130837622;
    public static final int ic_about = 2130837623;
    public static final int ic_add_favourite_titlelbar_videoplayer = 2130837624;
    public static final int ic_bookmark = 2130837625;
    public static final int ic_brightness_adjust_videoplayer_dark = 2130837626;
    public static final int ic_brightness_adjust_videoplayer_light = 2130837627;
    public static final int ic_brightness_titlelbar_videoplayer = 2130837628;
    public static final int ic_brightness_titlelbar_videoplayer_pressed = 2130837629;
    public static final int ic_brightness_titlelbar_videoplayer_style = 2130837630;
    public static final int ic_close_titlebar_episodelist = 2130837631;
    public static final int ic_download_notify_disable = 2130837632;
    public static final int ic_download_notify_pressed;
    public static final int ic_download_titlebar_videoplayer = 2130837634;
    public static final int ic_download_titlebar_videoplayer_disable = 2130837635;
    public static final int ic_download_titlebar_videoplayer_pressed = 2130837636;
    public static final int ic_download_titlebar_videoplayer_style = 2130837637;
    public static final int ic_episode_titlebar_videoplayer = 2130837638;
    public static final int ic_episode_titlebar_videoplayer_disable = 2130837639;
    public static final int ic_episode_titlebar_videoplayer_pressed = 2130837640;
    public static final int ic_episode_titlebar_videoplayer_style = 2130837641;
    public static final int ic_favorite_titlelbar_videoplayer = 2130837642;
    public static final int ic_folder = 2130837643;
    /**
     * Blank final set to 2130837644. Its neighbours ic_folder (2130837643) and
     * ic_highdefinition_titlebar (2130837645) are constants.
     */
    public static final int ic_highdef_titlebar_selector;
    public static final int ic_highdefinition_titlebar = 2130837645;
    public static final int ic_highdefinition_titlebar_disabled = 2130837646;
    public static final int ic_highdefinition_titlebar_down = 2130837647;
    public static final int ic_item_collapsed_normal = 2130837648;
    /**
     * Set to 2130837649 in the static initializer. Like every blank final here, it holds a fixed
     * value after class initialization but is not inlined into callers.
     */
    public static final int ic_launcher;
    public static final int ic_list_add = 2130837650;
    public static final int ic_list_check_off;
    public static final int ic_list_check_on;
    public static final int ic_list_history = 2130837653;
    public static final int ic_load = 2130837654;
    public static final int ic_load_error = 2130837655;
    public static final int ic_low_titlebar_selector;
    public static final int ic_mute_btn_videoplayer;
    public static final int ic_next_play = 2130837658;
    public static final int ic_next_play_disable = 2130837659;
    public static final int ic_next_play_pressed = 2130837660;
    public static final int ic_next_play_style = 2130837661;
    public static final int ic_nowe_pisodelist = 2130837662;
    public static final int ic_off_more = 2130837663;
    public static final int ic_on_more = 2130837664;
    public static final int ic_play_media = 2130837665;
    public static final int ic_play_media_disable = 2130837666;
    public static final int ic_play_media_pressed = 2130837667;
    /**
     * The ..._style fields of the media groups are often blank finals, while the matching normal,
     * disable and pressed fields are constants. Both kinds still share one numbering sequence, for
     * example 2130837665 to 2130837668 for ic_play_media.
     */
    public static final int ic_play_media_style;
    public static final int ic_retreat_media = 2130837669;
    public static final int ic_retreat_media_disable = 2130837670;
    public static final int ic_retreat_media_pressed = 2130837671;
    public static final int ic_retreat_media_style = 2130837672;
    public static final int ic_speed_titlebar = 2130837673;
    public static final int ic_speed_titlebar_disabled = 2130837674;
    public static final int ic_speed_titlebar_down = 2130837675;
    public static final int ic_standard_titlebar = 2130837676;
    public static final int ic_standard_titlebar_disabled = 2130837677;
    public static final int ic_standard_titlebar_down = 2130837678;
    public static final int ic_std_titlebar_selector;
    public static final int ic_stop_media = 2130837680;
    public static final int ic_stop_media_disable = 2130837681;
    public static final int ic_stop_media_pressed = 2130837682;
    public static final int ic_stop_media_style;
    public static final int ic_volume_btn_videoplayer;
    public static final int ic_volume_btn_videoplayer_pressed = 2130837685;
    public static final int ic_volume_btn_videoplayer_style = 2130837686;
    public static final int ic_zoom_in_btn_videoplayer = 2130837687;
    public static final int ic_zoom_in_btn_videoplayer_disable = 2130837688;
    public static final int ic_zoom_in_btn_videoplayer_pressed = 2130837689;
    public static final int ic_zoom_in_btn_videoplayer_style;
    public static final int ic_zoom_out_btn_videoplayer = 2130837691;
    public static final int ic_zoom_out_btn_videoplayer_disable = 2130837692;
    public static final int ic_zoom_out_btn_videoplayer_pressed = 2130837693;
    public static final int ic_zoom_out_btn_videoplayer_style;
    public static final int indicator_bg_bottom;
    public static final int indicator_bg_top;
    public static final int into_icon = 2130837697;
    public static final int item_check_off_ico;
    public static final int item_check_on_ico;
    public static final int like_dislike;
    public static final int like_like;
    public static final int list_divider_line;
    public static final int list_item_pressed = 2130837703;
    public static final int list_item_selector;
    public static final int listview_bg = 2130837705;
    public static final int listview_normal_item_bg = 2130837706;
    /**
     * The loading frames are ordered by name, not by number. loading_1 is 2130837707, loading_10
     * to loading_12 are 2130837708 to 2130837710, and loading_2 is 2130837711. So loading_1 + 1
     * gives loading_10's value, not loading_2's.
     */
    public static final int loading_1 = 2130837707;
    public static final int loading_10 = 2130837708;
    public static final int loading_11 = 2130837709;
    public static final int loading_12 = 2130837710;
    public static final int loading_2 = 2130837711;
    public static final int loading_3 = 2130837712;
    public static final int loading_4 = 2130837713;
    public static final int loading_5 = 2130837714;
    public static final int loading_6 = 2130837715;
    public static final int loading_7 = 2130837716;
    public static final int loading_8 = 2130837717;
    public static final int loading_9 = 2130837718;
    /**
     * 2130837719 directly follows loading_9 (2130837718), because loading_9 sorts last among the
     * loading_ names.
     */
    public static final int loading_progress = 2130837719;
    public static final int local_bottom_bottom_bg = 2130837720;
    public static final int local_category_left_item_bg_selector = 2130837721;
    public static final int local_category_right_item_bg_selector = 2130837722;
    public static final int local_category_tab_check_left = 2130837723;
    public static final int local_category_tab_check_left_press = 2130837724;
    public static final int local_category_tab_check_right = 2130837725;
    public static final int local_category_tab_check_right_press = 2130837726;
    public static final int local_category_tab_text;
    public static final int local_downlaod_start;
    public static final int local_download_pause;
    public static final int local_play_selector = 2130837730;
    public static final int local_player_normal = 2130837731;
    /**
     * lock_lock (2130837732) and lock_unlock (2130837737) are blank finals. The four lock_normal_
     * and lock_press_ constants lie between them, in name order.
     */
    public static final int lock_lock;
    public static final int lock_normal_lock = 2130837733;
    public static final int lock_normal_unlock = 2130837734;
    public static final int lock_press_lock = 2130837735;
    public static final int lock_press_unlock = 2130837736;
    public static final int lock_unlock;
    public static final int main_page_helper_bottom = 2130837738;
    public static final int main_page_helper_top = 2130837739;
    public static final int menu_frame_feedback_selector = 2130837740;
    public static final int menu_shadow;
    public static final int mini_pb = 2130837742;
    public static final int navigation_amuse_ico;
    public static final int navigation_app_recommend_ico;
    public static final int navigation_bg = 2130837745;
    public static final int navigation_bg_repeat = 2130837746;
    public static final int navigation_channel_bg = 2130837747;
    public static final int navigation_collect_ico;
    public static final int navigation_comic_ico;
    /**
     * The name is kept as declared. Its value, 2130837750, is assigned in the static initializer.
     */
    public static final int navigation_defualt;
    public static final int navigation_download_ico;
    public static final int navigation_feedback_ico;
    public static final int navigation_feedback_press_ico = 2130837753;
    public static final int navigation_fuli_ico;
    public static final int navigation_header_shadow = 2130837755;
    public static final int navigation_history_ico;
    public static final int navigation_info_ico;
    public static final int navigation_list_divider = 2130837758;
    public static final int navigation_list_front;
    public static final int navigation_list_front_selector;
    public static final int navigation_list_item_bg_selector;
    /**
     * Most navigation_..._ico names are blank finals. The constants scattered among them, such as
     * this one at 2130837762, show where the sequence passes a literal-initialized field.
     */
    public static final int navigation_list_pressed_color = 2130837762;
    public static final int navigation_list_right_shadow = 2130837763;
    public static final int navigation_local_videos_ico;
    public static final int navigation_movie_ico;
    public static final int navigation_music_ico;
    public static final int navigation_ranking_ico;
    public static final int navigation_recommend_ico;
    public static final int navigation_settings_ico;
    public static final int navigation_settings_ico_down = 2130837770;
    public static final int navigation_settings_selector = 2130837771;
    public static final int navigation_sport_ico;
    public static final int navigation_title_header_bg = 2130837773;
    public static final int navigation_tvplay_ico;
    public static final int navigation_tvshow_ico;
    public static final int navigation_woman_ico;
    public static final int pb_first_bg = 2130837777;
    public static final int pb_normal = 2130837778;
    public static final int personal_bottom = 2130837779;
    public static final int personal_bottom_shadow = 2130837780;
    public static final int personal_bottom_spec = 2130837781;
    public static final int picture_non_bookmark = 2130837782;
    public static final int picture_non_history = 2130837783;
    public static final int play_continue_ico;
    public static final int play_normal_ico;
    public static final int preview_anim = 2130837786;
    public static final int pull_refresh_logo = 2130837787;
    public static final int ranking_pic_bg = 2130837788;
    public static final int recommend_list_arrow_down;
    public static final int recommend_list_arrow_up;
    public static final int refresh_loading;
    public static final int rename_dialog_background = 2130837792;
    public static final int resolution_select_guide;
    public static final int scan_no_result = 2130837794;
    public static final int scrollbar_handle_vertical = 2130837795;
    public static final int search_button_normal = 2130837796;
    public static final int search_button_press = 2130837797;
    public static final int search_button_selector = 2130837798;
    public static final int search_clean_ico = 2130837799;
    public static final int search_edit = 2130837800;
    public static final int search_list_title_bg = 2130837801;
    public static final int search_normal_pic_bg = 2130837802;
    public static final int search_rect_bg = 2130837803;
    public static final int search_tab_bg = 2130837804;
    public static final int search_tab_divider = 2130837805;
    /**
     * Blank final at 2130837806, set in the static block between search_tab_divider and
     * searchbox_clear_text.
     */
    public static final int search_to_detail_ico;
    public static final int searchbox_clear_text = 2130837807;
    public static final int seekbar_progress_style = 2130837808;
    public static final int seekbar_sound_style = 2130837809;
    public static final int series_item_normal;
    /**
     * The name is kept as spelled. It is a blank final holding 2130837811.
     */
    public static final int series_item_pressd;
    public static final int series_more = 2130837812;
    public static final int series_new = 2130837813;
    public static final int series_tvplay_item_selector;
    public static final int settings_3gbutton_click_bg = 2130837815;
    public static final int settings_block_bg_normal = 2130837816;
    public static final int settings_block_bg_press = 2130837817;
    public static final int settings_block_bg_selector = 2130837818;
    public static final int short_video_pic_bg = 2130837819;
    public static final int sort_arrow_down;
    public static final int sort_arrow_up;
    public static final int sort_bg = 2130837822;
    public static final int spinner_dark = 2130837823;
    public static final int spinner_white = 2130837824;
    public static final int titlebar_bg = 2130837825;
    public static final int titlebar_button_selector = 2130837826;
    /**
     * The doubled underscore is part of the identifier. '_' sorts before lowercase letters, so
     * this name comes before titlebar_filter_expanded_normal and takes the lower value,
     * 2130837827.
     */
    public static final int titlebar_filter_expanded__selector = 2130837827;
    public static final int titlebar_filter_expanded_normal = 2130837828;
    public static final int titlebar_filter_expanded_press = 2130837829;
    public static final int titlebar_filter_shrinked_normal = 2130837830;
    public static final int titlebar_filter_shrinked_press = 2130837831;
    public static final int titlebar_filter_shrinked_selector = 2130837832;
    public static final int titlebar_line = 2130837833;
    public static final int titlebar_navigation = 2130837834;
    public static final int titlebar_navigation_down = 2130837835;
    public static final int titlebar_navigation_selector;
    public static final int titlebar_return_normal = 2130837837;
    public static final int titlebar_search = 2130837838;
    public static final int titlebar_search_down = 2130837839;
    public static final int titlebar_search_selector = 2130837840;
    public static final int titlebar_shadow = 2130837841;
    public static final int titlebar_yingyin = 2130837842;
    public static final int titlebar_yingyin_press = 2130837843;
    public static final int titlebar_yingyin_selector = 2130837844;
    public static final int toolbar_videoplayer = 2130837845;
    /**
     * Blank final set to 2130837846. It is the last field before the sequence breaks at the
     * update_ group.
     */
    public static final int transparent;
    /**
     * 2130837847, and the next value in sequence, 2130837848, belongs to update_progressbar_style
     * three declarations down, not to the field on the next line.
     */
    public static final int update_notification = 2130837847;
    /**
     * Holds 2130837870, the highest value in the class, although it is declared in the middle of
     * the update_ group.
     */
    public static final int update_progressbar_bg_color = 2130837870;
    /**
     * Holds 2130837869, one below update_progressbar_bg_color. Name order and value order are
     * reversed for this pair.
     */
    public static final int update_progressbar_color = 2130837869;
    /**
     * From here to the end, each value is again one more than the previous declaration's, skipping
     * the two update_progressbar values above.
     */
    public static final int update_progressbar_style = 2130837848;
    public static final int video_detai_shadow = 2130837849;
    public static final int video_filter_item_bg_pressed = 2130837850;
    public static final int video_icon_loading = 2130837851;
    public static final int video_icon_no_collect = 2130837852;
    public static final int video_icon_no_connect = 2130837853;
    public static final int video_icon_no_download = 2130837854;
    public static final int video_icon_no_history = 2130837855;
    /**
     * The three ranking background fields are blank finals holding 2130837856 to 2130837858.
     */
    public static final int video_icon_ranking_1_bg;
    public static final int video_icon_ranking_2_3_bg;
    public static final int video_icon_ranking_bg;
    public static final int video_pic_bg = 2130837859;
    public static final int video_pic_default;
    public static final int video_yingyin_tip_ico = 2130837861;
    public static final int web_history_tab_bg = 2130837862;
    public static final int web_history_tab_checked_bg = 2130837863;
    public static final int welcome_bg;
    public static final int welcome_top = 2130837865;
    /**
     * yingyin_post_img_1 to yingyin_post_img_3 are the last declarations and hold 2130837866 to
     * 2130837868, so the group can be indexed as yingyin_post_img_1 + n for n in 0..2.
     */
    public static final int yingyin_post_img_1;
    public static final int yingyin_post_img_2;
    public static final int yingyin_post_img_3;

    static {
        // Runs first during class initialization. Until this block completes, the blank finals are
        // not yet assigned, so reading them during initialization can observe 0.
        back_up = 2130837504;
        banner_pic_default = 2130837507;
        battery_0 = 2130837510;
        battery_1 = 2130837511;
        battery_2 = 2130837512;
        battery_3 = 2130837513;
        brow_spec_album_list = 2130837522;
        brow_spec_download_list = 2130837523;
        browser_history_fold_bg = 2130837541;
        browser_history_unfold_bg = 2130837542;
        button_delete_white_text = 2130837553;
        button_normal_blue = 2130837556;
        button_normal_white_text = 2130837559;
        collect_titlebar_edit_selector = 2130837568;
        detail_back_ico_selector = 2130837587;
        detail_collect_ico = 2130837588;
        detail_collected_ico = 2130837590;
        detail_sites_expand = 2130837598;
        detail_sites_shrink = 2130837599;
        dialog_full_holo_light = 2130837605;
        filter_item_bg_selector = 2130837616;
        frame_bg = 2130837619;
        history_play = 2130837620;
        ic_download_notify_pressed = 2130837633;
        ic_highdef_titlebar_selector = 2130837644;
        ic_launcher = 2130837649;
        ic_list_check_off = 2130837651;
        ic_list_check_on = 2130837652;
        ic_low_titlebar_selector = 2130837656;
        ic_mute_btn_videoplayer = 2130837657;
        ic_play_media_style = 2130837668;
        ic_std_titlebar_selector = 2130837679;
        ic_stop_media_style = 2130837683;
        ic_volume_btn_videoplayer = 2130837684;
        ic_zoom_in_btn_videoplayer_style = 2130837690;
        ic_zoom_out_btn_videoplayer_style = 2130837694;
        indicator_bg_bottom = 2130837695;
        indicator_bg_top = 2130837696;
        item_check_off_ico = 2130837698;
        item_check_on_ico = 2130837699;
        like_dislike = 2130837700;
        like_like = 2130837701;
        list_divider_line = 2130837702;
        list_item_selector = 2130837704;
        // Gives local_category_tab_text 2130837727, which continues directly after
        // local_category_tab_check_right_press at 2130837726.
        local_category_tab_text = 2130837727;
        local_downlaod_start = 2130837728;
        local_download_pause = 2130837729;
        lock_lock = 2130837732;
        lock_unlock = 2130837737;
        menu_shadow = 2130837741;
        navigation_amuse_ico = 2130837743;
        navigation_app_recommend_ico = 2130837744;
        navigation_collect_ico = 2130837748;
        navigation_comic_ico = 2130837749;
        navigation_defualt = 2130837750;
        navigation_download_ico = 2130837751;
        navigation_feedback_ico = 2130837752;
        navigation_fuli_ico = 2130837754;
        navigation_history_ico = 2130837756;
        navigation_info_ico = 2130837757;
        navigation_list_front = 2130837759;
        navigation_list_front_selector = 2130837760;
        navigation_list_item_bg_selector = 2130837761;
        navigation_local_videos_ico = 2130837764;
        navigation_movie_ico = 2130837765;
        navigation_music_ico = 2130837766;
        navigation_ranking_ico = 2130837767;
        navigation_recommend_ico = 2130837768;
        navigation_settings_ico = 2130837769;
        navigation_sport_ico = 2130837772;
        navigation_tvplay_ico = 2130837774;
        navigation_tvshow_ico = 2130837775;
        navigation_woman_ico = 2130837776;
        play_continue_ico = 2130837784;
        play_normal_ico = 2130837785;
        recommend_list_arrow_down = 2130837789;
        recommend_list_arrow_up = 2130837790;
        refresh_loading = 2130837791;
        resolution_select_guide = 2130837793;
        search_to_detail_ico = 2130837806;
        series_item_normal = 2130837810;
        series_item_pressd = 2130837811;
        series_tvplay_item_selector = 2130837814;
        sort_arrow_down = 2130837820;
        sort_arrow_up = 2130837821;
        titlebar_navigation_selector = 2130837836;
        // 2130837846, the last value before the update_ fields interrupt the one-step sequence.
        transparent = 2130837846;
        video_icon_ranking_1_bg = 2130837856;
        video_icon_ranking_2_3_bg = 2130837857;
        video_icon_ranking_bg = 2130837858;
        video_pic_default = 2130837860;
        welcome_bg = 2130837864;
        yingyin_post_img_1 = 2130837866;
        yingyin_post_img_2 = 2130837867;
        // Last assignment in the block, 2130837868. The class's two highest values, 2130837869 and
        // 2130837870, belong to constants declared inline.
        yingyin_post_img_3 = 2130837868;
    }
}
