package com.bigkoo.svprogresshud;

/**
 * Maps names to integer identifiers, all beginning with 0x7f08, through static non-final fields
 * whose values rise strictly in field order. Upper-case names come first, matching ordinary string
 * order, in which capitals sort before lower-case letters. The private constructor keeps the class
 * from being instantiated.
 */
public final class R$id {
	private R$id() {
	}

	/**
	 * FILL and STROKE are 0x7f080007 and 0x7f08000e, seven apart, and both come ahead of every
	 * lower-case name.
	 */
	public static int FILL = 0x7f080007;
	public static int STROKE = 0x7f08000e;

	/**
	 * action_bar through action_bar_title take seven consecutive values, 0x7f080036 to 0x7f08003c.
	 */
	public static int action_bar = 0x7f080036;
	public static int action_bar_activity_content = 0x7f080037;
	public static int action_bar_container = 0x7f080038;
	public static int action_bar_root = 0x7f080039;
	public static int action_bar_spinner = 0x7f08003a;
	public static int action_bar_subtitle = 0x7f08003b;
	public static int action_bar_title = 0x7f08003c;
	public static int action_context_bar = 0x7f08003e;
	public static int action_menu_divider = 0x7f080041;
	public static int action_menu_presenter = 0x7f080042;
	public static int action_mode_bar = 0x7f080043;
	public static int action_mode_bar_stub = 0x7f080044;
	public static int action_mode_close_button = 0x7f080045;
	public static int activity_chooser_view_content = 0x7f080048;
	public static int always = 0x7f080062;
	public static int beginning = 0x7f080087;
	public static int checkbox = 0x7f08013f;
	public static int circleProgressBar = 0x7f08014c;
	public static int collapseActionView = 0x7f080158;
	public static int decor_content_parent = 0x7f08018b;
	public static int default_activity_button = 0x7f08018c;
	public static int dialog = 0x7f0801a0;
	public static int disableHome = 0x7f0801a8;
	public static int edit_query = 0x7f0801b3;
	public static int end = 0x7f0801bd;
	public static int expand_activities_button = 0x7f0801ca;
	public static int expanded_menu = 0x7f0801cb;
	public static int home = 0x7f08024c;
	public static int homeAsUp = 0x7f08024d;
	/**
	 * icon here, 0x7f08024f, differs from R$attr.icon, 0x7f030130; their second bytes, 08 and 03,
	 * keep the two classes from ever sharing a value.
	 */
	public static int icon = 0x7f08024f;
	public static int ifRoom = 0x7f080254;
	public static int image = 0x7f080255;
	/**
	 * ivBigLoading and ivSmallLoading are adjacent, at 0x7f080285 and 0x7f080286.
	 */
	public static int ivBigLoading = 0x7f080285;
	public static int ivSmallLoading = 0x7f080286;
	public static int listMode = 0x7f0802bb;
	public static int list_item = 0x7f0802bc;
	public static int middle = 0x7f080304;
	public static int never = 0x7f08032e;
	public static int none = 0x7f08033d;
	public static int normal = 0x7f08033e;
	public static int progress_circular = 0x7f080387;
	public static int progress_horizontal = 0x7f080388;
	public static int radio = 0x7f0803a1;
	public static int search_badge = 0x7f0803fb;
	public static int search_bar = 0x7f0803fc;
	public static int search_button = 0x7f0803fd;
	public static int search_close_btn = 0x7f0803fe;
	public static int search_edit_frame = 0x7f0803ff;
	public static int search_go_btn = 0x7f080401;
	public static int search_mag_icon = 0x7f080402;
	public static int search_plate = 0x7f080403;
	public static int search_src_text = 0x7f080404;
	public static int search_voice_btn = 0x7f080405;
	public static int shortcut = 0x7f08041a;
	public static int showCustom = 0x7f08041b;
	public static int showHome = 0x7f08041d;
	public static int showTitle = 0x7f080423;
	public static int split_action_bar = 0x7f080436;
	public static int submit_area = 0x7f080454;
	/**
	 * sv_outmost_container, at 0x7f08045e, sits in name order between submit_area and tabMode like
	 * any other entry.
	 */
	public static int sv_outmost_container = 0x7f08045e;
	public static int tabMode = 0x7f080467;
	public static int title = 0x7f08049f;
	public static int tvMsg = 0x7f0804be;
	public static int up = 0x7f0804df;
	public static int useLogo = 0x7f0804e3;
	public static int withText = 0x7f08052d;
	/**
	 * wrap_content, at 0x7f080530, holds the highest value; it is 2131232048 in decimal, so every
	 * identifier here fits in a positive int.
	 */
	public static int wrap_content = 0x7f080530;
}
