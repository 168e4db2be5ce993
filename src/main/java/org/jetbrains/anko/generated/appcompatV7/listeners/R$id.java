/*
 * Declares named int values as public static, non-final fields of a final, uninstantiable class.
 * Each value shares the high half 0x7f08, and values rise in the character order of the names,
 * with many gaps between them. The names mix underscored and camel-case forms, and upper-case
 * letters sort before the underscore, which places listMode (0x7f0802bb) ahead of list_item
 * (0x7f0802bc).
 */
package org.jetbrains.anko.generated.appcompatV7.listeners;

/**
 * None of these fields is a constant expression, so code that branches on them needs if-else
 * comparisons rather than switch case labels.
 */
public final class R$id {
  /**
   * action0 sorts before action_bar because the digit '0' precedes '_' in character order, so it
   * holds the lower value, 0x7f080035.
   */
  public static int action0 = 0x7f080035;

  public static int action_bar = 0x7f080036;

  public static int action_bar_activity_content = 0x7f080037;

  public static int action_bar_container = 0x7f080038;

  public static int action_bar_root = 0x7f080039;

  public static int action_bar_spinner = 0x7f08003a;

  public static int action_bar_subtitle = 0x7f08003b;

  public static int action_bar_title = 0x7f08003c;

  public static int action_container = 0x7f08003d;

  public static int action_context_bar = 0x7f08003e;

  public static int action_divider = 0x7f08003f;

  public static int action_image = 0x7f080040;

  public static int action_menu_divider = 0x7f080041;

  public static int action_menu_presenter = 0x7f080042;

  public static int action_mode_bar = 0x7f080043;

  public static int action_mode_bar_stub = 0x7f080044;

  public static int action_mode_close_button = 0x7f080045;

  public static int action_text = 0x7f080046;

  public static int actions = 0x7f080047;

  public static int activity_chooser_view_content = 0x7f080048;

  public static int add = 0x7f080049;

  /**
   * Between add at 0x7f080049 and alertTitle at 0x7f08005d the low half jumps by 0x14, twenty
   * values, with no field declared in between.
   */
  public static int alertTitle = 0x7f08005d;

  public static int async = 0x7f080069;

  public static int blocking = 0x7f08009a;

  public static int bottom = 0x7f0800a6;

  public static int buttonPanel = 0x7f08011c;

  public static int cancel_action = 0x7f080124;

  public static int checkbox = 0x7f08013f;

  public static int chronometer = 0x7f080148;

  public static int content = 0x7f080166;

  public static int contentPanel = 0x7f08016a;

  public static int custom = 0x7f080177;

  public static int customPanel = 0x7f080179;

  public static int decor_content_parent = 0x7f08018b;

  public static int default_activity_button = 0x7f08018c;

  public static int edit_query = 0x7f0801b3;

  public static int end = 0x7f0801bd;

  public static int end_padder = 0x7f0801c1;

  public static int expand_activities_button = 0x7f0801ca;

  public static int expanded_menu = 0x7f0801cb;

  public static int forever = 0x7f0801dd;

  public static int group_divider = 0x7f08022c;

  public static int home = 0x7f08024c;

  public static int icon = 0x7f08024f;

  public static int icon_group = 0x7f080251;

  public static int image = 0x7f080255;

  public static int info = 0x7f08026e;

  public static int italic = 0x7f08027b;

  public static int left = 0x7f0802b1;

  public static int line1 = 0x7f0802b7;

  /**
   * line1 and line3 hold consecutive values, 0x7f0802b7 and 0x7f0802b8, so a gap in the name
   * suffixes does not leave a gap in the values.
   */
  public static int line3 = 0x7f0802b8;

  public static int listMode = 0x7f0802bb;

  public static int list_item = 0x7f0802bc;

  public static int media_actions = 0x7f0802fa;

  public static int message = 0x7f0802fc;

  public static int multiply = 0x7f080318;

  public static int none = 0x7f08033d;

  public static int normal = 0x7f08033e;

  public static int notification_background = 0x7f080341;

  public static int notification_main_column = 0x7f080343;

  public static int notification_main_column_container = 0x7f080344;

  public static int parentPanel = 0x7f08035f;

  public static int progress_circular = 0x7f080387;

  public static int progress_horizontal = 0x7f080388;

  public static int radio = 0x7f0803a1;

  public static int right = 0x7f0803d6;

  public static int right_icon = 0x7f0803db;

  public static int right_side = 0x7f0803dd;

  public static int screen = 0x7f0803f5;

  public static int scrollIndicatorDown = 0x7f0803f7;

  public static int scrollIndicatorUp = 0x7f0803f8;

  public static int scrollView = 0x7f0803f9;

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

  public static int select_dialog_listview = 0x7f080409;

  public static int shortcut = 0x7f08041a;

  public static int spacer = 0x7f080433;

  public static int split_action_bar = 0x7f080436;

  public static int src_atop = 0x7f08043a;

  public static int src_in = 0x7f08043b;

  public static int src_over = 0x7f08043c;

  public static int start = 0x7f08043e;

  public static int status_bar_latest_event_content = 0x7f080442;

  public static int submenuarrow = 0x7f080453;

  public static int submit_area = 0x7f080454;

  public static int tabMode = 0x7f080467;

  public static int tag_transition_group = 0x7f080473;

  public static int tag_unhandled_key_event_manager = 0x7f080474;

  public static int tag_unhandled_key_listeners = 0x7f080475;

  public static int text = 0x7f080480;

  /**
   * text, text2 and textSpacerNoButtons follow one another at 0x7f080480, 0x7f080481 and
   * 0x7f080483: a name comes before its longer extensions, and '2' precedes 'S'.
   */
  public static int text2 = 0x7f080481;

  public static int textSpacerNoButtons = 0x7f080483;

  public static int textSpacerNoTitle = 0x7f080484;

  public static int time = 0x7f080494;

  public static int title = 0x7f08049f;

  /**
   * titleDividerNoCustom falls between title and title_template because 'D' precedes '_', giving
   * 0x7f08049f, 0x7f0804a2 and 0x7f0804a6 in that order.
   */
  public static int titleDividerNoCustom = 0x7f0804a2;

  public static int title_template = 0x7f0804a6;

  public static int top = 0x7f0804b0;

  public static int topPanel = 0x7f0804b1;

  public static int uniform = 0x7f0804d8;

  public static int up = 0x7f0804df;

  /**
   * wrap_content is last in character order and holds the highest value in the class, 0x7f080530.
   */
  public static int wrap_content = 0x7f080530;

  /**
   * The private constructor is the only one, so the class is never instantiated elsewhere; its
   * static fields are set once, at class initialization.
   */
  private R$id() {
  }
}
