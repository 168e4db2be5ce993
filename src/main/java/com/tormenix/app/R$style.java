/*
 * Pairs style names with int identifiers, all starting 0x7f0f and rising down the list. As static
 * non-final fields they are read at run time, cannot serve as switch case labels, and change for
 * every reader if any class assigns one.
 */
package com.tormenix.app;

public final class R$style {
    /**
     * ActivityNavigateAnim holds 0x7f0f0000, the smallest value here; the capitalised names come
     * first because capitals sort before lowercase letters.
     */
    public static int ActivityNavigateAnim = 0x7f0f0000;
    public static int AnimFromTop = 0x7f0f0004;
    public static int AppTheme = 0x7f0f0009;
    /**
     * Values jump from 0x7f0f0009 to 0x7f0f00e8 here, so position in the list cannot be turned
     * into a value.
     */
    public static int CommonGalleryTheme = 0x7f0f00e8;
    public static int GalleryTheme = 0x7f0f00e9;
    public static int ImagePickerTheme = 0x7f0f00ea;
    public static int LauncherTheme = 0x7f0f00eb;
    /**
     * NPWidget and its three longer NPWidget_ names are four separate entries, 0x7f0f00ed to
     * 0x7f0f00f0; the value after LauncherTheme's 0x7f0f00eb is skipped.
     */
    public static int NPWidget = 0x7f0f00ed;
    public static int NPWidget_Holo_Light_NumberPicker = 0x7f0f00ee;
    public static int NPWidget_Holo_NumberPicker = 0x7f0f00ef;
    public static int NPWidget_NumberPicker = 0x7f0f00f0;
    public static int SampleTheme_Light = 0x7f0f0111;
    /**
     * From activityTheme at 0x7f0f0226 to wifi_button at 0x7f0f025c, the fifty-five lowercase
     * names form one unbroken run.
     */
    public static int activityTheme = 0x7f0f0226;
    public static int baby_confirm_btn = 0x7f0f0227;
    public static int blank_input = 0x7f0f0228;
    public static int bottomDialogAnimation = 0x7f0f0229;
    public static int bottomTipDialogAnimation = 0x7f0f022a;
    public static int chart_container_style = 0x7f0f022b;
    public static int common_edittext_field = 0x7f0f022c;
    public static int customProgressDialog = 0x7f0f022d;
    /**
     * dialog, dialogActivity and dialogWindowAnim are three distinct entries, 0x7f0f022e to
     * 0x7f0f0230; a shared prefix does not make one name an alias of another.
     */
    public static int dialog = 0x7f0f022e;
    public static int dialogActivity = 0x7f0f022f;
    public static int dialogWindowAnim = 0x7f0f0230;
    public static int edit_style = 0x7f0f0231;
    public static int edit_user_line_style = 0x7f0f0232;
    public static int exceptionDialog = 0x7f0f0233;
    public static int find_tip_dialog = 0x7f0f0234;
    public static int girth_picker_dialog = 0x7f0f0235;
    public static int girth_record_dialog = 0x7f0f0236;
    public static int horizontal_divider = 0x7f0f0237;
    public static int lock_input = 0x7f0f0238;
    public static int main_tab = 0x7f0f0239;
    public static int main_tab_iv = 0x7f0f023a;
    public static int main_tab_tv = 0x7f0f023b;
    public static int mask_activity_theme = 0x7f0f023c;
    public static int measure_tip_dialog = 0x7f0f023d;
    public static int migrationDialog = 0x7f0f023e;
    public static int myDialogTheme = 0x7f0f023f;
    public static int native_wifi_describe_text = 0x7f0f0240;
    public static int oval_text_btn = 0x7f0f0241;
    public static int pickerDialog = 0x7f0f0242;
    public static int popup_window_anim = 0x7f0f0243;
    public static int progress_dialog = 0x7f0f0244;
    public static int red_button_style = 0x7f0f0245;
    public static int register_field_style = 0x7f0f0246;
    public static int register_style = 0x7f0f0247;
    public static int setting_arrow_next_style = 0x7f0f0248;
    /**
     * singleText precedes single_line_text because capital T sorts before the underscore, which is
     * why their values are 0x7f0f0249 and 0x7f0f024a in that order.
     */
    public static int singleText = 0x7f0f0249;
    public static int single_line_text = 0x7f0f024a;
    public static int system_new_version_style = 0x7f0f024b;
    public static int system_personalize_fragment_style = 0x7f0f024c;
    public static int system_personalize_title_style = 0x7f0f024d;
    public static int system_personalize_tv_name_style = 0x7f0f024e;
    public static int system_personalize_tv_style = 0x7f0f024f;
    public static int system_setting_arrow_right_style = 0x7f0f0250;
    public static int targetDialog = 0x7f0f0251;
    public static int text_main_title = 0x7f0f0252;
    public static int user_edit_line_style = 0x7f0f0253;
    public static int user_info_style_arrow = 0x7f0f0254;
    public static int user_info_style_text = 0x7f0f0255;
    public static int user_mode_style = 0x7f0f0256;
    public static int user_register = 0x7f0f0257;
    public static int user_register_button = 0x7f0f0258;
    public static int user_register_line_style = 0x7f0f0259;
    public static int user_text_style = 0x7f0f025a;
    public static int voice_style = 0x7f0f025b;
    public static int wifi_button = 0x7f0f025c;

    /**
     * Private; the class is never instantiated.
     */
    private R$style() {
    }
}
