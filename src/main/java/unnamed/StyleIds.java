/*
 * Gives each of 53 named entries a fixed int id, held as public static final fields of a final
 * class with no state and no methods. Values run one apart in declaration order from 2131427328
 * (0x7f0b0000) to 2131427380 (0x7f0b0034), so each is unique. As compile-time constants they are
 * copied into the classes that read them, so a changed value reaches callers only when those
 * callers are recompiled.
 */
package unnamed;

public final class StyleIds {

	/**
	 * Base of this block: 0x7f0b0000 is 2130706432 + 11 × 65536 = 2131427328. That lies 262144 (4
	 * × 65536) above the 0x7f070000 base of StringIds, so the two sets of ids cannot collide while
	 * each stays under 65536 entries.
	 */
	public static final int StyledIndicators = 2131427328;//0x7f0b0000
	public static final int CustomCirclePageIndicator = 2131427329;//0x7f0b0001
	public static final int ViewBottomTab = 2131427330;//0x7f0b0002
	public static final int DialogOk = 2131427331;//0x7f0b0003
	public static final int DialogCancel = 2131427332;//0x7f0b0004
	public static final int ViewBottomTab_Item = 2131427333;//0x7f0b0005
	public static final int ListViewItem = 2131427334;//0x7f0b0006
	public static final int ListViewItem_Image = 2131427335;//0x7f0b0007
	public static final int ListViewItem_Image_downloadTask = 2131427336;//0x7f0b0008
	public static final int ListViewItem_Text = 2131427337;//0x7f0b0009
	public static final int ListViewItem_Text_small = 2131427338;//0x7f0b000a
	public static final int ListViewItem_Text_small_download = 2131427339;//0x7f0b000b
	public static final int PlayerLayout = 2131427340;//0x7f0b000c
	public static final int PlayerLayout_ListView = 2131427341;//0x7f0b000d
	public static final int PlayerLayout_ListView_setting = 2131427342;//0x7f0b000e
	public static final int LayoutStyle = 2131427343;//0x7f0b000f
	public static final int PlayerLayout_Center = 2131427344;//0x7f0b0010
	public static final int VoiceViewTheme = 2131427345;//0x7f0b0011
	public static final int searchbox_edittext_style = 2131427346;//0x7f0b0012
	public static final int PopupAnimation = 2131427347;//0x7f0b0013
	public static final int PopupAnimation1 = 2131427348;//0x7f0b0014
	public static final int activty_left_out_right_in = 2131427349;//0x7f0b0015
	public static final int activty_right_out_left_in = 2131427350;//0x7f0b0016
	/**
	 * Theme sits at offset 23 (0x17). ViewBottomTab_Item, at offset 5, follows DialogCancel rather
	 * than sitting beside ViewBottomTab, because the numbering follows line order, not name.
	 */
	public static final int Theme = 2131427351;//0x7f0b0017
	public static final int main_tab_bottom = 2131427352;//0x7f0b0018
	public static final int browser_main_tab_bottom = 2131427353;//0x7f0b0019
	public static final int browser_menu_parent_layout = 2131427354;//0x7f0b001a
	public static final int borwser_menu_item = 2131427355;//0x7f0b001b
	public static final int personal_tab_top = 2131427356;//0x7f0b001c
	public static final int titlebar_radiobutton_style = 2131427357;//0x7f0b001d
	public static final int bufferProgressBar = 2131427358;//0x7f0b001e
	public static final int Dialog = 2131427359;//0x7f0b001f
	public static final int SnifferDialog = 2131427360;//0x7f0b0020
	public static final int DialogText_Title = 2131427361;//0x7f0b0021
	public static final int DialogText_Message = 2131427362;//0x7f0b0022
	public static final int settings_title_text = 2131427363;//0x7f0b0023
	public static final int settings_item_title_text = 2131427364;//0x7f0b0024
	public static final int settings_item_result = 2131427365;//0x7f0b0025
	public static final int settings_item_tips = 2131427366;//0x7f0b0026
	public static final int settings_item_submit_text = 2131427367;//0x7f0b0027
	public static final int settings_item_text = 2131427368;//0x7f0b0028
	public static final int settings_item_arrow = 2131427369;//0x7f0b0029
	public static final int settings_item_app_text = 2131427370;//0x7f0b002a
	public static final int setting_checkbox = 2131427371;//0x7f0b002b
	public static final int MediaProgressStyle = 2131427372;//0x7f0b002c
	public static final int noAnimation = 2131427373;//0x7f0b002d
	public static final int Activity_Theme_NoAnimation_NoTitle = 2131427374;//0x7f0b002e
	public static final int brow_spec_ctrl_btn = 2131427375;//0x7f0b002f
	public static final int AppTheme = 2131427376;//0x7f0b0030
	public static final int Translucent = 2131427377;//0x7f0b0031
	public static final int RenameDialogText = 2131427378;//0x7f0b0032
	public static final int RenameDialogTitle = 2131427379;//0x7f0b0033
	/**
	 * Last entry, at offset 52 (2131427380 − 2131427328 = 52 = 0x34). A new field would take
	 * 2131427381 (0x7f0b0035) to keep the run unbroken.
	 */
	public static final int RenameDialog = 2131427380;//0x7f0b0034
}
