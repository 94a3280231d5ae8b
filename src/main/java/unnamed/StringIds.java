/*
 * Gives each of 300 named entries a fixed int id, held as public static final fields of a final
 * class with no other state and no methods. The ids run one apart in declaration order, from
 * 2131165184 (0x7f070000) for vertical_app_type to 2131165483 (0x7f07012b) for
 * default_dialog_title, so no two fields share a value. Every value keeps 0x7f07 in its upper 16
 * bits and the entry's position in its lower 16 bits. Each field is a compile-time constant, so
 * Java copies its value into every class that reads it, and callers see a changed value only after
 * they are recompiled.
 */
package unnamed;

/**
 * Offers only static fields, so callers read them as StringIds.name and never need an instance;
 * being final, the class cannot be extended. A field's position is its value minus 2131165184:
 * search, 2131165199, sits at 15, which is the 0x0f at the end of its hex note.
 */
public final class StringIds {

	/**
	 * First entry and base of the block. 0x7f in the top byte is 127 × 16777216 = 2130706432, and
	 * 0x07 in the next byte adds 7 × 65536 = 458752, giving 2131165184. Each later field is one
	 * more than the line before it.
	 */
	public static final int vertical_app_type = 2131165184;//0x7f070000
	public static final int dir_app_name = 2131165185;//0x7f070001
	public static final int server_app_name = 2131165186;//0x7f070002
	public static final int log_app_name = 2131165187;//0x7f070003
	public static final int collect = 2131165188;//0x7f070004
	public static final int downloads = 2131165189;//0x7f070005
	public static final int history = 2131165190;//0x7f070006
	public static final int channel = 2131165191;//0x7f070007
	public static final int recommend = 2131165192;//0x7f070008
	public static final int movie = 2131165193;//0x7f070009
	/**
	 * Here the hex notes pass from digit 9 to letter a: 0x7f07000a is 2131165194, offset 10. The
	 * decimal literal is what the compiler uses, and the trailing note is the same number written
	 * in base 16.
	 */
	public static final int tv_play = 2131165194;//0x7f07000a
	public static final int tv_show = 2131165195;//0x7f07000b
	public static final int comic = 2131165196;//0x7f07000c
	public static final int fuli = 2131165197;//0x7f07000d
	public static final int ranking = 2131165198;//0x7f07000e
	public static final int search = 2131165199;//0x7f07000f
	public static final int unknown = 2131165200;//0x7f070010
	public static final int common = 2131165201;//0x7f070011
	public static final int beauty = 2131165202;//0x7f070012
	public static final int music = 2131165203;//0x7f070013
	public static final int amuse = 2131165204;//0x7f070014
	public static final int sport = 2131165205;//0x7f070015
	public static final int info = 2131165206;//0x7f070016
	public static final int titlebar_yingyin = 2131165207;//0x7f070017
	public static final int yingyin = 2131165208;//0x7f070018
	public static final int titlebar_video = 2131165209;//0x7f070019
	public static final int more = 2131165210;//0x7f07001a
	/**
	 * Every hex note must stay equal to its decimal value. For example, 2131165211 minus the base
	 * is 27, written 0x1b, so an edit to one form must be matched in the other.
	 */
	public static final int loading = 2131165211;//0x7f07001b
	public static final int load_done = 2131165212;//0x7f07001c
	public static final int no_data_tips = 2131165213;//0x7f07001d
	public static final int no_rate = 2131165214;//0x7f07001e
	public static final int update_to = 2131165215;//0x7f07001f
	public static final int search_video = 2131165216;//0x7f070020
	public static final int search_all_result = 2131165217;//0x7f070021
	public static final int search_normal_result = 2131165218;//0x7f070022
	public static final int search_empty_keywords_warning = 2131165219;//0x7f070023
	public static final int local_downloading = 2131165220;//0x7f070024
	public static final int local_downloaded = 2131165221;//0x7f070025
	public static final int local_videos = 2131165222;//0x7f070026
	public static final int video_format = 2131165223;//0x7f070027
	public static final int size_format = 2131165224;//0x7f070028
	public static final int storage_format = 2131165225;//0x7f070029
	/**
	 * Values are plain literals, not computed from their neighbours. Inserting a field in the
	 * middle therefore shifts nothing by itself: it must either take a value past the end or have
	 * the literals below renumbered. Classes already compiled against the old numbers keep the old
	 * ones.
	 */
	public static final int quick_scan = 2131165226;//0x7f07002a
	public static final int disk_scan = 2131165227;//0x7f07002b
	public static final int scan_fininshed = 2131165228;//0x7f07002c
	public static final int scan_stop = 2131165229;//0x7f07002d
	public static final int is_sd_inserted = 2131165230;//0x7f07002e
	public static final int watched = 2131165231;//0x7f07002f
	public static final int watched_tick = 2131165232;//0x7f070030
	public static final int rating_pre = 2131165233;//0x7f070031
	public static final int rating_format = 2131165234;//0x7f070032
	public static final int rating_format_detail = 2131165235;//0x7f070033
	public static final int presenter_format = 2131165236;//0x7f070034
	public static final int actor_format = 2131165237;//0x7f070035
	public static final int tv_season_format = 2131165238;//0x7f070036
	public static final int comic_season_format = 2131165239;//0x7f070037
	public static final int finish_format = 2131165240;//0x7f070038
	public static final int type_format = 2131165241;//0x7f070039
	/**
	 * Positions are assigned by line order, not by name. exit_dialog_title sits at offset 58
	 * (2131165242 − 2131165184 = 58 = 0x3a), while exit_dialog_message sits further down at offset
	 * 67.
	 */
	public static final int exit_dialog_title = 2131165242;//0x7f07003a
	public static final int downlaod_dialog_title = 2131165243;//0x7f07003b
	public static final int all_ranking = 2131165244;//0x7f07003c
	public static final int send_label = 2131165245;//0x7f07003d
	public static final int feedback_content_hint = 2131165246;//0x7f07003e
	public static final int feedback_contact_hint = 2131165247;//0x7f07003f
	public static final int send_success = 2131165248;//0x7f070040
	public static final int send_fail = 2131165249;//0x7f070041
	public static final int feedback_content_empty = 2131165250;//0x7f070042
	public static final int exit_dialog_message = 2131165251;//0x7f070043
	/**
	 * Each field is a constant expression, so these ids can serve as case labels in a switch. That
	 * compiles only while no two labels share a value, which the one-apart numbering ensures; here
	 * ok is at offset 68 (0x44) and cancel at 69 (0x45).
	 */
	public static final int ok = 2131165252;//0x7f070044
	public static final int cancel = 2131165253;//0x7f070045
	public static final int select_all = 2131165254;//0x7f070046
	public static final int select_reverse = 2131165255;//0x7f070047
	public static final int delete = 2131165256;//0x7f070048
	public static final int edit = 2131165257;//0x7f070049
	public static final int scan = 2131165258;//0x7f07004a
	public static final int stop = 2131165259;//0x7f07004b
	public static final int complete = 2131165260;//0x7f07004c
	public static final int last_time = 2131165261;//0x7f07004d
	public static final int watched_end = 2131165262;//0x7f07004e
	public static final int is_finished = 2131165263;//0x7f07004f
	public static final int update_to_tvplay = 2131165264;//0x7f070050
	public static final int update_to_tvshow = 2131165265;//0x7f070051
	public static final int update_to_comic = 2131165266;//0x7f070052
	public static final int tvplay_finish_format = 2131165267;//0x7f070053
	public static final int comic_finish_format = 2131165268;//0x7f070054
	public static final int history_watch_to_comic = 2131165269;//0x7f070055
	public static final int history_watch_to_tvplay = 2131165270;//0x7f070056
	public static final int history_watch_to_tvshow = 2131165271;//0x7f070057
	public static final int history_watch_to_normal = 2131165272;//0x7f070058
	/**
	 * Field names are the only handle callers have. Renaming one, even just to change its
	 * spelling, breaks every source reference to it, while the value already copied into compiled
	 * callers stays as it was.
	 */
	public static final int already_select_number_item = 2131165273;//0x7f070059
	public static final int task_sniffer_error = 2131165274;//0x7f07005a
	public static final int task_sdcard_full_error = 2131165275;//0x7f07005b
	public static final int task_error = 2131165276;//0x7f07005c
	public static final int task_queue = 2131165277;//0x7f07005d
	public static final int task_stop = 2131165278;//0x7f07005e
	/**
	 * Because the ids are ints compared by value, two fields can never be told apart by anything
	 * but their numbers. Giving a new field a number already used here would make both names mean
	 * the same id.
	 */
	public static final int file_storepath_format = 2131165279;//0x7f07005f
	public static final int local_folder_to_parent = 2131165280;//0x7f070060
	public static final int player_speed = 2131165281;//0x7f070061
	public static final int player_parse = 2131165282;//0x7f070062
	public static final int download_tip = 2131165283;//0x7f070063
	public static final int download_exist_tip = 2131165284;//0x7f070064
	public static final int local_sniffering = 2131165285;//0x7f070065
	public static final int bdhd_sniffering = 2131165286;//0x7f070066
	public static final int player_error_net = 2131165287;//0x7f070067
	public static final int player_error_invalid_path = 2131165288;//0x7f070068
	public static final int player_error_sdcard = 2131165289;//0x7f070069
	public static final int player_error_sniffer_fail = 2131165290;//0x7f07006a
	public static final int player_error_other = 2131165291;//0x7f07006b
	public static final int dialog_title_info = 2131165292;//0x7f07006c
	public static final int dialog_message_local_cannot_play = 2131165293;//0x7f07006d
	public static final int dialog_message_delete_file = 2131165294;//0x7f07006e
	public static final int dialog_message_delete_downloading = 2131165295;//0x7f07006f
	public static final int dialog_message_delete_collect = 2131165296;//0x7f070070
	public static final int dialog_message_delete_history = 2131165297;//0x7f070071
	/**
	 * Offsets can be read from either form: 2131165298 − 2131165184 = 114, and 114 = 7 × 16 + 2,
	 * which is the 0x72 at the end of the hex note.
	 */
	public static final int dialog_sdcard_message = 2131165298;//0x7f070072
	public static final int dialog_retry_button = 2131165299;//0x7f070073
	public static final int dialog_disclaimer_content = 2131165300;//0x7f070074
	public static final int settings_set_clearcache_title = 2131165301;//0x7f070075
	public static final int settings_set_clearcache_complete = 2131165302;//0x7f070076
	public static final int settings_other_update_title = 2131165303;//0x7f070077
	public static final int settings_other_about = 2131165304;//0x7f070078
	public static final int cache_file_path = 2131165305;//0x7f070079
	public static final int gesture_on_playing = 2131165306;//0x7f07007a
	public static final int gesture_on_playing_tips = 2131165307;//0x7f07007b
	public static final int settings_push_enable = 2131165308;//0x7f07007c
	public static final int settings_push_tips = 2131165309;//0x7f07007d
	public static final int dialog_upgrade_ok = 2131165310;//0x7f07007e
	public static final int dialog_playercore_upgrade_checknosdcard_faild = 2131165311;//0x7f07007f
	/**
	 * At this pair the low byte rolls over from 0x7f to 0x80 while the decimal values just go from
	 * 2131165311 to 2131165312. The id stays a positive int because the sign bit is in the top
	 * byte, which holds 0x7f in every field of this class.
	 */
	public static final int dialog_playercore_upgrade_checksdcard_noenoughspace_faild = 2131165312;//0x7f070080
	public static final int dialog_playercore_upgrade_checksdcard_nowriteable_faild = 2131165313;//0x7f070081
	public static final int dialog_playercore_upgrade_checkstorein_noenoughspace_faild = 2131165314;//0x7f070082
	public static final int dialog_upgrade_copy_playercore_faild = 2131165315;//0x7f070083
	public static final int dialog_upgrade_playercore_checkmd5_faild = 2131165316;//0x7f070084
	public static final int dialog_upgrade_rename_playercore_using_faild = 2131165317;//0x7f070085
	public static final int dialog_upgrade_rename_playercore_other_faild = 2131165318;//0x7f070086
	public static final int dialog_upgrade_cancel = 2131165319;//0x7f070087
	public static final int dialog_upgrade_cancel_current = 2131165320;//0x7f070088
	public static final int dialog_upgrade_check_error = 2131165321;//0x7f070089
	public static final int dialog_upgrade_check_working = 2131165322;//0x7f07008a
	public static final int upgrade_check_has_new = 2131165323;//0x7f07008b
	public static final int dialog_player_core_upgrade_title = 2131165324;//0x7f07008c
	public static final int dialog_player_core_upgrade_downloadding = 2131165325;//0x7f07008d
	public static final int dialog_player_core_upgrade_message = 2131165326;//0x7f07008e
	public static final int remote_download_task = 2131165327;//0x7f07008f
	/**
	 * The low 16 bits allow 65536 positions, of which 300 (offsets 0 through 299) are used. More
	 * entries can therefore follow without changing the 0x7f07 upper half.
	 */
	public static final int dialog_3g_message = 2131165328;//0x7f070090
	public static final int network_not_available = 2131165329;//0x7f070091
	public static final int dialog_not_wifi_download_message = 2131165330;//0x7f070092
	public static final int lock_screen_lock = 2131165331;//0x7f070093
	public static final int lock_screen_unlock = 2131165332;//0x7f070094
	public static final int lock_screen_back = 2131165333;//0x7f070095
	public static final int browser_bookmark = 2131165334;//0x7f070096
	public static final int browser_history = 2131165335;//0x7f070097
	public static final int browser_clear = 2131165336;//0x7f070098
	public static final int browser_nonhistory = 2131165337;//0x7f070099
	public static final int browser_nonbookmark = 2131165338;//0x7f07009a
	public static final int browser_today = 2131165339;//0x7f07009b
	public static final int browser_yesterday = 2131165340;//0x7f07009c
	public static final int browser_earlier = 2131165341;//0x7f07009d
	public static final int browser_bookmark_count = 2131165342;//0x7f07009e
	public static final int browser_clear_confirm = 2131165343;//0x7f07009f
	public static final int browser_item_nonhistory = 2131165344;//0x7f0700a0
	public static final int browser_set_bookmark_succeed = 2131165345;//0x7f0700a1
	public static final int browser_video_list = 2131165346;//0x7f0700a2
	public static final int browser_loading_tip = 2131165347;//0x7f0700a3
	public static final int browser_go_url = 2131165348;//0x7f0700a4
	public static final int please_input_url = 2131165349;//0x7f0700a5
	public static final int brow_top_url_hint = 2131165350;//0x7f0700a6
	public static final int brow_spec_download_text = 2131165351;//0x7f0700a7
	public static final int borw_spec_select_tip_text = 2131165352;//0x7f0700a8
	public static final int brow_spec_select_sdcard_use = 2131165353;//0x7f0700a9
	public static final int brow_spec_select_sdcard_left = 2131165354;//0x7f0700aa
	public static final int brow_spec_select_sdcard_no_tip = 2131165355;//0x7f0700ab
	public static final int brow_spec_select_sdcard_no = 2131165356;//0x7f0700ac
	public static final int brow_spec_can_play_info_text = 2131165357;//0x7f0700ad
	public static final int brow_spec_resource_text = 2131165358;//0x7f0700ae
	public static final int brow_spec_select_no_item_download = 2131165359;//0x7f0700af
	public static final int brow_spec_select_task_exist = 2131165360;//0x7f0700b0
	public static final int play_no_available_url = 2131165361;//0x7f0700b1
	public static final int favorite_info_add = 2131165362;//0x7f0700b2
	public static final int favorite_info_remove = 2131165363;//0x7f0700b3
	/**
	 * Offset 180, or 0xb4, counted as 2131165364 − 2131165184. A field's line position and its
	 * offset agree only because no line above skips or repeats a number.
	 */
	public static final int hello_world = 2131165364;//0x7f0700b4
	public static final int menu_settings = 2131165365;//0x7f0700b5
	public static final int title_activity_redirect = 2131165366;//0x7f0700b6
	public static final int movie_detail_offline_download = 2131165367;//0x7f0700b7
	public static final int movie_detail_header_title = 2131165368;//0x7f0700b8
	public static final int brief = 2131165369;//0x7f0700b9
	public static final int series = 2131165370;//0x7f0700ba
	public static final int play = 2131165371;//0x7f0700bb
	public static final int play_continue = 2131165372;//0x7f0700bc
	public static final int director = 2131165373;//0x7f0700bd
	public static final int presenter = 2131165374;//0x7f0700be
	public static final int actor = 2131165375;//0x7f0700bf
	public static final int type = 2131165376;//0x7f0700c0
	public static final int download = 2131165377;//0x7f0700c1
	public static final int from = 2131165378;//0x7f0700c2
	/**
	 * Since the block starts at an offset of 0, the count of fields above any line equals that
	 * line's offset. episode_text has 195 fields above it and the value 2131165184 + 195 =
	 * 2131165379, which is 0x7f0700c3.
	 */
	public static final int episode_text = 2131165379;//0x7f0700c3
	public static final int to_pause = 2131165380;//0x7f0700c4
	public static final int to_download = 2131165381;//0x7f0700c5
	public static final int to_retry = 2131165382;//0x7f0700c6
	public static final int yingyin_site = 2131165383;//0x7f0700c7
	public static final int go2download = 2131165384;//0x7f0700c8
	public static final int do_collect = 2131165385;//0x7f0700c9
	public static final int settings = 2131165386;//0x7f0700ca
	public static final int clear_sys_cache = 2131165387;//0x7f0700cb
	public static final int cleaning_cache = 2131165388;//0x7f0700cc
	public static final int not_wifi_tips = 2131165389;//0x7f0700cd
	public static final int not_wifi_fee_tips = 2131165390;//0x7f0700ce
	public static final int update_title = 2131165391;//0x7f0700cf
	public static final int update_text_tips = 2131165392;//0x7f0700d0
	public static final int feedback = 2131165393;//0x7f0700d1
	public static final int buffer_size = 2131165394;//0x7f0700d2
	public static final int clear_buffer_tips = 2131165395;//0x7f0700d3
	public static final int app_recommend = 2131165396;//0x7f0700d4
	public static final int play_no_history = 2131165397;//0x7f0700d5
	public static final int play_tips_history = 2131165398;//0x7f0700d6
	public static final int video_no_collect = 2131165399;//0x7f0700d7
	public static final int video_tips_collect = 2131165400;//0x7f0700d8
	public static final int video_no_downloading = 2131165401;//0x7f0700d9
	public static final int video_tips_downloading = 2131165402;//0x7f0700da
	public static final int video_no_downloaded = 2131165403;//0x7f0700db
	public static final int video_no_local = 2131165404;//0x7f0700dc
	public static final int video_tips_downloaded = 2131165405;//0x7f0700dd
	public static final int video_tips_local = 2131165406;//0x7f0700de
	public static final int local_scanning_tip = 2131165407;//0x7f0700df
	/**
	 * Arithmetic on these ids, such as subtracting the base, stays within int without overflow.
	 * Every value is positive, and the largest difference in this class is 299.
	 */
	public static final int network_no_connection = 2131165408;//0x7f0700e0
	public static final int network_tips_connection = 2131165409;//0x7f0700e1
	public static final int browser_network_no_connection = 2131165410;//0x7f0700e2
	public static final int browser_network_tips_connection = 2131165411;//0x7f0700e3
	public static final int network_retry = 2131165412;//0x7f0700e4
	public static final int net_error = 2131165413;//0x7f0700e5
	public static final int server_error = 2131165414;//0x7f0700e6
	public static final int server_detail_error = 2131165415;//0x7f0700e7
	public static final int update_player_core = 2131165416;//0x7f0700e8
	public static final int gestrue_bright = 2131165417;//0x7f0700e9
	public static final int gestrue_volume = 2131165418;//0x7f0700ea
	public static final int player_caching = 2131165419;//0x7f0700eb
	public static final int month = 2131165420;//0x7f0700ec
	public static final int date = 2131165421;//0x7f0700ed
	public static final int last_refresh = 2131165422;//0x7f0700ee
	/**
	 * To find a field from its value, subtract the base and count that many fields from the top.
	 * 2131165423 gives offset 239 (0xef), which is this line.
	 */
	public static final int pull_to_refresh_pull_label = 2131165423;//0x7f0700ef
	public static final int pull_to_refresh_release_label = 2131165424;//0x7f0700f0
	public static final int pull_to_refresh_refreshing_label = 2131165425;//0x7f0700f1
	public static final int pull_up_to_refresh_pull_label = 2131165426;//0x7f0700f2
	public static final int pull_up_to_refresh_release_label = 2131165427;//0x7f0700f3
	public static final int pull_up_to_refresh_refreshing_label = 2131165428;//0x7f0700f4
	public static final int pull_up_last_refresh = 2131165429;//0x7f0700f5
	public static final int pull_to_refresh_from_bottom_pull_label = 2131165430;//0x7f0700f6
	public static final int pull_to_refresh_from_bottom_release_label = 2131165431;//0x7f0700f7
	public static final int pull_to_refresh_from_bottom_refreshing_label = 2131165432;//0x7f0700f8
	public static final int bg_download_check = 2131165433;//0x7f0700f9
	public static final int bg_download_notify = 2131165434;//0x7f0700fa
	public static final int download_netchange_notify = 2131165435;//0x7f0700fb
	public static final int download_finish_notify = 2131165436;//0x7f0700fc
	public static final int latest = 2131165437;//0x7f0700fd
	public static final int hottest = 2131165438;//0x7f0700fe
	public static final int video_from = 2131165439;//0x7f0700ff
	/**
	 * Here the low 16 bits pass 0xff and become 0x100: 2131165439 on the line above turns into
	 * 2131165440. From this point an offset needs more than 8 bits, and keeping only the low byte
	 * would map letv (0x100) onto vertical_app_type (0x000).
	 */
	public static final int letv = 2131165440;//0x7f070100
	public static final int youku = 2131165441;//0x7f070101
	public static final int iqiyi = 2131165442;//0x7f070102
	public static final int sina = 2131165443;//0x7f070103
	public static final int cntv = 2131165444;//0x7f070104
	public static final int ifeng = 2131165445;//0x7f070105
	public static final int ku6 = 2131165446;//0x7f070106
	public static final int m1905 = 2131165447;//0x7f070107
	public static final int pps = 2131165448;//0x7f070108
	public static final int qq_video = 2131165449;//0x7f070109
	public static final int sohu = 2131165450;//0x7f07010a
	public static final int fengxing = 2131165451;//0x7f07010b
	public static final int task_old_path_invalid = 2131165452;//0x7f07010c
	/**
	 * Offsets near the end are above 256 but still far from the 65535 limit of the low half. This
	 * one is 2131165453 − 2131165184 = 269, or 0x10d.
	 */
	public static final int remote_download_finish = 2131165453;//0x7f07010d
	public static final int resolution_fast = 2131165454;//0x7f07010e
	public static final int resolution_standard = 2131165455;//0x7f07010f
	public static final int resolution_high = 2131165456;//0x7f070110
	public static final int resolution_select = 2131165457;//0x7f070111
	public static final int sort = 2131165458;//0x7f070112
	public static final int play_droping = 2131165459;//0x7f070113
	public static final int task_disk_full = 2131165460;//0x7f070114
	/**
	 * app_name is not near the top of the list. It sits at offset 277 (2131165461 − 2131165184 =
	 * 277 = 0x115), which again shows that the numbering follows declaration order rather than any
	 * order by name.
	 */
	public static final int app_name = 2131165461;//0x7f070115
	public static final int line_feed = 2131165462;//0x7f070116
	public static final int settings_update_newVersion_leftButton = 2131165463;//0x7f070117
	public static final int settings_update_newVersion_rightButton = 2131165464;//0x7f070118
	public static final int settings_update_downloading_leftButton = 2131165465;//0x7f070119
	public static final int settings_update_downloading_rightButton = 2131165466;//0x7f07011a
	public static final int settings_update_downloading_message = 2131165467;//0x7f07011b
	public static final int settings_update_dialogTitle = 2131165468;//0x7f07011c
	public static final int settings_update_loading_message = 2131165469;//0x7f07011d
	public static final int settings_update_loading_toast_newest = 2131165470;//0x7f07011e
	public static final int settings_update_loading_toast_error_network = 2131165471;//0x7f07011f
	public static final int settings_update_newVersion_apk_welcome = 2131165472;//0x7f070120
	public static final int settings_update_newVersion_apk_version = 2131165473;//0x7f070121
	public static final int settings_update_newVersion_apk_size_default = 2131165474;//0x7f070122
	public static final int settings_update_newVersion_apk_size = 2131165475;//0x7f070123
	public static final int settings_update_downloading_toast_error_network = 2131165476;//0x7f070124
	public static final int settings_update_downloading_toast_error_io = 2131165477;//0x7f070125
	public static final int settings_update_downloading_toast_hide = 2131165478;//0x7f070126
	public static final int update_dialog_message = 2131165479;//0x7f070127
	public static final int update_dialog_hideButton = 2131165480;//0x7f070128
	public static final int update_dialog_cancelButton = 2131165481;//0x7f070129
	public static final int update_notification_start = 2131165482;//0x7f07012a
	/**
	 * Last entry, at offset 299 (0x12b), closing the run of 300 ids. A field added after it would
	 * take 2131165484 (0x7f07012c) to keep the run unbroken. Even this largest value is 16318164
	 * below Integer.MAX_VALUE, 2147483647.
	 */
	public static final int default_dialog_title = 2131165483;//0x7f07012b
}
