/*
 * Keeps a table of named integer identifiers as public static int fields on one holder class,
 * which other code reads through the class name. None of the fields is final, so each value is set
 * by its initializer when the class is first initialized rather than being a compile-time
 * constant, and any code may later assign a new value. As declared, the values rise strictly in
 * declaration order from 2131230725 to 2131232052, with unused numbers between some neighbours, so
 * no two fields start out with the same value. Every numeric relation noted below holds for these
 * initial values, not for values assigned later.
 */
package com.tormenix.app;

/**
 * Declared final, so it cannot be subclassed. With only static members and a private constructor,
 * it works purely as a namespace: a read such as R$id.chart goes straight to the static field and
 * needs no instance. Because the fields are not constant variables, the first such read triggers
 * class initialization, which runs every initializer below in declaration order.
 */
public final class R$id {
  /**
   * Nothing in the class calls this private constructor, so no instance is created here, and
   * outside code can only reach it through reflection. An instance would hold no state anyway,
   * because every field is static and shared by all readers that load this class.
   */
  private R$id() {}

  /**
   * Holds the smallest initial value in the class. Its name differs from btnLl, declared later
   * with 2131230998, only in the case of the first letter. Java treats the two as separate fields,
   * so picking the wrong one yields a number 273 away.
   */
  public static int BtnLl = 2131230725;

  /**
   * Jumps by 4 from the previous field, so 2131230726, 2131230727 and 2131230728 belong to no
   * field here. Code that counts upward one by one from the first value will reach numbers that
   * have no name in this class.
   */
  public static int LoadingTv = 2131230729;

  /**
   * NameTv and the later nameTv (2131231517) are distinct fields whose initial values differ by
   * 786. Only letter case tells them apart in source, so a change to one leaves the other
   * untouched.
   */
  public static int NameTv = 2131230731;

  public static int ProgressLogoIv = 2131230732;

  /**
   * ScrollView and the later scrollView (2131231737) differ by 1001. Neither is final, so neither
   * can be a case label in a switch statement. Comparisons against them must be written as if
   * chains or map lookups.
   */
  public static int ScrollView = 2131230736;

  /**
   * First field whose name starts with a lowercase letter. The five capitalised names above hold
   * the five smallest values, 2131230725 through 2131230736, so capitalised and lowercase names do
   * not interleave in value.
   */
  public static int aboutSoftwareTv = 2131230737;

  public static int aboutYolanda = 2131230738;

  /**
   * Steps up by 34 from the 2131230738 just above, leaving 33 numbers between the two that no
   * field holds.
   */
  public static int accountNameTv = 2131230772;

  public static int addGirthTv = 2131230794;

  public static int addMeasureTv = 2131230795;

  public static int addUserIv = 2131230796;

  public static int addUserLly = 2131230797;

  public static int add_picture_layout = 2131230798;

  public static int add_record_tv = 2131230799;

  public static int add_user_remoteEt = 2131230800;

  public static int add_user_remote_infoTv = 2131230801;

  public static int adv_close_iv = 2131230804;

  public static int adv_content_iv = 2131230805;

  public static int adv_root_cdv = 2131230806;

  public static int ageTv = 2131230807;

  public static int agreeBtn = 2131230808;

  public static int agreeLl = 2131230809;

  public static int agreementYolandaTv = 2131230810;

  public static int agreenCheckIv = 2131230811;

  public static int allDialogLl = 2131230817;

  public static int answerTv = 2131230819;

  /**
   * Despite its name this is an int like every other field here. It carries the number 2131230820
   * and no text.
   */
  public static int api_url = 2131230820;

  public static int appIconIv = 2131230821;

  public static int appNameTv = 2131230822;

  public static int arrowIv = 2131230823;

  public static int askTv = 2131230824;

  public static int athleteSb = 2131230826;

  public static int authCodeEt = 2131230827;

  public static int avatarIv = 2131230830;

  /**
   * From this field at 2131230831 through baby_weigh_rl at 2131230845, fifteen fields follow one
   * another with no gap. Within that run each value is exactly one more than the field declared
   * before it; for example, babyIv = 2131230831 + 7 = 2131230838.
   */
  public static int babyAgeLLy = 2131230831;

  public static int babyAgeTv = 2131230832;

  public static int babyHead = 2131230833;

  public static int babyHeadNameTv = 2131230834;

  public static int babyHeadValueTv = 2131230835;

  public static int babyHeightNameTv = 2131230836;

  public static int babyHeightValueTv = 2131230837;

  public static int babyIv = 2131230838;

  public static int babyNameLLy = 2131230839;

  public static int babyWeightNameTv = 2131230840;

  public static int babyWeightValueTv = 2131230841;

  public static int baby_mode_tip = 2131230842;

  public static int baby_picture_layout = 2131230843;

  public static int baby_weigh_btn = 2131230844;

  public static int baby_weigh_rl = 2131230845;

  public static int backBtn = 2131230846;

  public static int backFl = 2131230847;

  public static int backImageView = 2131230848;

  public static int backLayout = 2131230849;

  public static int back_rl = 2131230850;

  public static int backgroundRly = 2131230851;

  /**
   * Follows backgroundRly (2131230851) with a step of 2, so 2131230852 has no field. The next
   * step, to batteryIv at 2131230854, is 1.
   */
  public static int base_custom_dialog_divider = 2131230853;

  public static int batteryIv = 2131230854;

  public static int bgImageView = 2131230856;

  public static int bg_fl = 2131230857;

  public static int bikeActionTv = 2131230858;

  public static int bikeCloseFl = 2131230859;

  public static int bikeContentTv = 2131230860;

  public static int bikeDetailTv = 2131230861;

  public static int bikeFireIv = 2131230862;

  public static int bikeLayout = 2131230863;

  public static int bikeTitleTv = 2131230864;

  public static int birthdayEt = 2131230865;

  public static int birthday_tv = 2131230866;

  public static int bleIv = 2131230867;

  public static int ble_detection_desc_ll = 2131230868;

  public static int ble_detection_detail_ll = 2131230869;

  public static int ble_detection_state_iv = 2131230870;

  public static int ble_detection_state_tv = 2131230871;

  public static int ble_detection_tv = 2131230872;

  public static int ble_iv = 2131230873;

  public static int bmiNameTv = 2131230875;

  public static int bmiValueTv = 2131230876;

  public static int bodyFatGoalLl = 2131230877;

  public static int bodyFatGoalText = 2131230878;

  public static int bodyFatLl = 2131230879;

  public static int bodyFatNameTv = 2131230880;

  public static int bodyFatTv = 2131230881;

  public static int bodyFatV = 2131230882;

  public static int bodyFatValueTv = 2131230883;

  public static int bodyfatDescTv = 2131230884;

  public static int bodyfatRulerView = 2131230885;

  public static int bottomLineView = 2131230887;

  public static int bottomLy = 2131230888;

  public static int bottomTextView = 2131230890;

  public static int bottomTv = 2131230891;

  public static int bottomTv1 = 2131230892;

  /**
   * Steps up by 105 from bottomTv1 (2131230892). This is the widest gap between neighbouring
   * values in the class, and the 104 numbers inside it belong to no field.
   */
  public static int btnCv = 2131230997;

  /**
   * Sits one above btnCv and one below btn_baby_record (2131230999), so the contiguous numbering
   * resumes right after the wide gap. btn_confirm then skips 2131231000.
   */
  public static int btnLl = 2131230998;

  public static int btn_baby_record = 2131230999;

  public static int btn_confirm = 2131231001;

  public static int buttonBar = 2131231003;

  /**
   * The five call_phone_ll fields take 2131231005 through 2131231009, ordered by the spelling of
   * their suffixes: au, de, en, jp, us. As declared, call_phone_ll_us equals call_phone_ll_au plus
   * 4.
   */
  public static int call_phone_ll_au = 2131231005;

  public static int call_phone_ll_de = 2131231006;

  public static int call_phone_ll_en = 2131231007;

  public static int call_phone_ll_jp = 2131231008;

  public static int call_phone_ll_us = 2131231009;

  /**
   * cancelBtn, cancelTv and cancel_tv are three separate fields at 2131231010, 2131231011 and
   * 2131231013. Choosing cancelTv where cancel_tv was meant gives a value 2 lower, and 2131231012
   * itself has no field.
   */
  public static int cancelBtn = 2131231010;

  public static int cancelTv = 2131231011;

  public static int cancel_tv = 2131231013;

  public static int captionProgressBar = 2131231014;

  public static int captionText = 2131231015;

  public static int changeRl = 2131231021;

  public static int changeTv = 2131231022;

  public static int change_psw_type_iv = 2131231023;

  /**
   * chart through chart_ll occupy 2131231024 to 2131231030 without a gap, seven fields in a row.
   * chart_data_time (2131231028) and chart_data_value (2131231029) are adjacent.
   */
  public static int chart = 2131231024;

  public static int chartScrollView = 2131231025;

  public static int chartTabView = 2131231026;

  public static int chartView = 2131231027;

  public static int chart_data_time = 2131231028;

  public static int chart_data_value = 2131231029;

  public static int chart_ll = 2131231030;

  /**
   * checkBox (2131231031) and the later checkboxIv (2131231040) differ by 9, even though their
   * names differ in one letter's case. The check_ fields at 2131231035 to 2131231038 lie between
   * them, and 2131231039 has no field.
   */
  public static int checkBox = 2131231031;

  public static int checkBoxLl = 2131231032;

  public static int checkCodeTV = 2131231033;

  public static int checkIv = 2131231034;

  public static int check_iv = 2131231035;

  public static int check_ll = 2131231036;

  public static int check_now = 2131231037;

  public static int check_status_iv = 2131231038;

  public static int checkboxIv = 2131231040;

  public static int child = 2131231043;

  public static int chooseDataIv = 2131231044;

  public static int chooseDataTip = 2131231045;

  public static int chooseIv = 2131231046;

  public static int chooseUserTip = 2131231047;

  public static int circle = 2131231049;

  public static int circleImage = 2131231050;

  public static int circleIv = 2131231051;

  public static int circleRly = 2131231053;

  public static int circle_iv = 2131231054;

  public static int circumference_tv = 2131231055;

  public static int closeBtn = 2131231059;

  public static int closeFl = 2131231060;

  public static int closeIv = 2131231061;

  public static int close_fl = 2131231062;

  public static int close_iv = 2131231063;

  public static int colorShowIv = 2131231065;

  public static int companyNameTv = 2131231067;

  /**
   * The eight confirm-prefixed fields fill 2131231068 through 2131231075 contiguously. confirmBtn
   * (2131231069) and confirm_btn (2131231074) are different fields five apart, so the underscore
   * matters when choosing one.
   */
  public static int confirm = 2131231068;

  public static int confirmBtn = 2131231069;

  public static int confirmNewPwd = 2131231070;

  public static int confirmPassword = 2131231071;

  public static int confirmPasswordEt = 2131231072;

  public static int confirmTv = 2131231073;

  public static int confirm_btn = 2131231074;

  public static int confirm_full_btn = 2131231075;

  public static int connectWifi = 2131231076;

  public static int contentLayout = 2131231079;

  public static int contentLl = 2131231080;

  public static int contentLy = 2131231081;

  public static int contentTv = 2131231083;

  public static int contentView = 2131231084;

  public static int content_fl = 2131231085;

  public static int content_rl = 2131231086;

  public static int content_tv = 2131231087;

  public static int countTv = 2131231089;

  public static int createTormenixAccountTv = 2131231091;

  public static int create_account = 2131231092;

  public static int curWeightTv = 2131231093;

  public static int curwifiName = 2131231094;

  public static int customGirthEdt = 2131231096;

  public static int custom_text_dialog_divider = 2131231098;

  public static int cv_crop_image = 2131231099;

  public static int dataSourceFromTv = 2131231101;

  public static int dataSourceTv = 2131231102;

  public static int dataTimeTv = 2131231103;

  public static int dataWeightTv = 2131231104;

  public static int data_iv = 2131231105;

  public static int datasLv = 2131231106;

  public static int dateSwitch = 2131231107;

  public static int dateTv = 2131231108;

  public static int dateValueTv = 2131231109;

  public static int date_layout = 2131231110;

  public static int date_picker = 2131231111;

  public static int date_tip_tv = 2131231112;

  public static int date_tv = 2131231113;

  public static int dayPartTv = 2131231114;

  public static int delete = 2131231117;

  public static int deleteBtn = 2131231118;

  public static int deleteImage = 2131231119;

  public static int delete_account = 2131231120;

  public static int delete_remind = 2131231121;

  /**
   * desc1, desc2 and desc3 hold 2131231122, 2131231123 and 2131231124, so descN equals 2131231121
   * + N for N from 1 to 3. descTv and desc_tv continue the run at 2131231125 and 2131231126.
   */
  public static int desc1 = 2131231122;

  public static int desc2 = 2131231123;

  public static int desc3 = 2131231124;

  public static int descTv = 2131231125;

  public static int desc_tv = 2131231126;

  public static int detail_iv = 2131231132;

  public static int detail_ll = 2131231133;

  public static int detection_btn = 2131231134;

  public static int deviceRv = 2131231135;

  /**
   * dialog, dialogContainer and dialog_btn_bar are consecutive from 2131231136. dialog_desc then
   * skips to 2131231140, so 2131231139 has no field.
   */
  public static int dialog = 2131231136;

  public static int dialogContainer = 2131231137;

  public static int dialog_btn_bar = 2131231138;

  public static int dialog_desc = 2131231140;

  public static int dialog_title = 2131231141;

  public static int discount_message_tv = 2131231145;

  public static int distanceView = 2131231146;

  public static int divideTv = 2131231147;

  public static int divideView = 2131231148;

  public static int dividerLine = 2131231149;

  public static int divider_v = 2131231150;

  public static int downloadTv = 2131231152;

  public static int editRly = 2131231153;

  public static int editText = 2131231154;

  public static int eight_scale_weight_tv = 2131231156;

  public static int emailAddressEt = 2131231157;

  public static int emailEt = 2131231158;

  public static int emailLy = 2131231159;

  public static int emailTv = 2131231160;

  public static int email_iv = 2131231161;

  public static int empty_icon = 2131231162;

  public static int empty_ll = 2131231163;

  public static int empty_tip = 2131231164;

  public static int endLineView = 2131231166;

  public static int endTv = 2131231167;

  public static int end_date_tv = 2131231168;

  public static int equipmentTv = 2131231172;

  public static int error = 2131231173;

  public static int et_modify_url = 2131231174;

  public static int exception_reasons_title_tv = 2131231175;

  public static int exception_reasons_tv = 2131231176;

  public static int extendIv = 2131231180;

  public static int fatRulerView = 2131231181;

  public static int fatSwitch = 2131231182;

  public static int feedBack = 2131231183;

  public static int feedBackContactFly = 2131231184;

  public static int feedBackContactTv = 2131231185;

  /**
   * The sibling fields second_mask (2131231751) and third_mask (2131231889) are far from this
   * value. first_mask + 1 gives 2131231191, which no field holds, so each mask must be read by its
   * own field.
   */
  public static int first_mask = 2131231190;

  public static int fix_title_tv = 2131231193;

  public static int fly = 2131231195;

  public static int forgetPwdConfirmBtn = 2131231198;

  public static int forgetPwdTv = 2131231199;

  public static int forgetTextView = 2131231200;

  public static int forget_pwd_tv = 2131231201;

  public static int fragmentContainer = 2131231202;

  public static int friTv = 2131231204;

  public static int gdprDescTv = 2131231205;

  public static int gdprTv = 2131231206;

  public static int gdpr_check_iv = 2131231207;

  public static int gdpr_check_ll = 2131231208;

  public static int gdpr_desc_tv = 2131231209;

  public static int getCodeBtn = 2131231210;

  /**
   * From here at 2131231212 to goalsView at 2131231273, the values run without a gap: 62 fields in
   * a row, counted as 2131231273 − 2131231212 + 1. The number just before, 2131231211, has no
   * field.
   */
  public static int girthBleIv = 2131231212;

  public static int girthBleRly = 2131231213;

  public static int girthCustomIv = 2131231214;

  public static int girthCustomTv = 2131231215;

  public static int girthItemLl = 2131231216;

  /**
   * This value, 2131231217, and alroRioTimeTv's 2131231218 sit inside the girth run, between
   * girthItemLl (2131231216) and girthNameTv (2131231219). Declaration order here tracks the
   * numbers, not the name prefix.
   */
  public static int alroRioExplainIv = 2131231217;

  public static int alroRioTimeTv = 2131231218;

  public static int girthNameTv = 2131231219;

  public static int girthOtherClickRly = 2131231220;

  public static int girthOtherIconIv = 2131231221;

  public static int girthOtherIconRly = 2131231222;

  public static int girthOtherNameTv = 2131231223;

  public static int girthOtherRly = 2131231224;

  public static int girthOtherValueTv = 2131231225;

  public static int girthRly = 2131231226;

  public static int girthSaveDataIv = 2131231227;

  public static int girthTitleRl = 2131231228;

  public static int girthValueTv = 2131231229;

  public static int girth_device_connect_Lav = 2131231230;

  public static int girth_goal_Rv = 2131231231;

  public static int girth_goal_rulerview = 2131231232;

  public static int girth_goal_value = 2131231233;

  public static int girth_icon = 2131231234;

  public static int girth_indicator = 2131231235;

  public static int girth_method_desc = 2131231236;

  public static int girth_method_title = 2131231237;

  public static int girth_name = 2131231238;

  public static int girth_prepare_desc = 2131231239;

  public static int girth_prepare_title = 2131231240;

  public static int girth_record_Rv = 2131231241;

  public static int girth_record_cancel = 2131231242;

  public static int girth_record_comfirm = 2131231243;

  public static int girth_record_data_Lly = 2131231244;

  public static int girth_record_delete = 2131231245;

  public static int girth_record_icon = 2131231246;

  public static int girth_record_name = 2131231247;

  public static int girth_record_time_Iv = 2131231248;

  public static int girth_record_time_Lly = 2131231249;

  public static int girth_record_time_Rly = 2131231250;

  public static int girth_record_time_Tv = 2131231251;

  public static int girth_record_time_cancel = 2131231252;

  public static int girth_record_time_comfirm = 2131231253;

  public static int girth_record_time_comfirm_Tv = 2131231254;

  public static int girth_record_time_desc_Tv = 2131231255;

  public static int girth_record_value = 2131231256;

  public static int girth_rulerview = 2131231257;

  public static int girth_time_Tv = 2131231258;

  public static int girth_tips_viewpager = 2131231259;

  public static int girth_whr_cancel = 2131231260;

  public static int goalDate = 2131231261;

  public static int goalText = 2131231262;

  public static int goalWeight = 2131231263;

  public static int goal_divider = 2131231264;

  public static int goal_ll = 2131231265;

  public static int goalsLineLong = 2131231266;

  public static int goalsLineShort = 2131231267;

  public static int goalsSetDateTv = 2131231268;

  public static int goalsSetNameTv = 2131231269;

  public static int goalsSetOptionsIv = 2131231270;

  public static int goalsStateTv = 2131231271;

  public static int goalsTitleTv = 2131231272;

  public static int goalsView = 2131231273;

  /**
   * Steps up by 5 from goalsView (2131231273), leaving 2131231274 to 2131231277 without a field.
   * This ends the 62-field run noted above.
   */
  public static int guestFlagIv = 2131231278;

  public static int guestFlagTv = 2131231279;

  public static int guestLl = 2131231280;

  public static int guideBtn = 2131231281;

  public static int guideFlashIv = 2131231282;

  public static int guideIv = 2131231283;

  public static int guideOpenIv = 2131231284;

  public static int guideTv = 2131231285;

  public static int guide_desc_tv = 2131231286;

  public static int guide_viewpager = 2131231287;

  public static int guideline = 2131231288;

  /**
   * The five h5_ fields take 2131231289 through 2131231293 in a row. has_account_tv then skips
   * 2131231294.
   */
  public static int h5_error_back = 2131231289;

  public static int h5_error_root = 2131231290;

  public static int h5_error_root_Lly = 2131231291;

  public static int h5_error_tv = 2131231292;

  public static int h5_reload_btn = 2131231293;

  public static int has_account_tv = 2131231295;

  public static int headImage = 2131231296;

  public static int head_rl = 2131231297;

  public static int headline_layout = 2131231299;

  public static int heightEt = 2131231300;

  public static int heightTv = 2131231301;

  public static int height_layout = 2131231302;

  public static int help3 = 2131231303;

  public static int helpIv = 2131231304;

  public static int helpRedDotBg = 2131231305;

  public static int helply = 2131231306;

  public static int holder = 2131231307;

  public static int iconIv = 2131231312;

  public static int id_tv_loadingmsg = 2131231315;

  public static int imageIv = 2131231318;

  public static int imageStatus = 2131231319;

  public static int imageView = 2131231320;

  public static int img_2 = 2131231322;

  public static int img_3 = 2131231323;

  public static int immersion_navigation_bar_view = 2131231324;

  public static int immersion_status_bar_view = 2131231325;

  public static int inbox_rl = 2131231326;

  public static int indexDivider = 2131231327;

  public static int indexImageRly = 2131231328;

  public static int indexLine = 2131231329;

  public static int indexNameTv = 2131231330;

  public static int indexRlv = 2131231331;

  /**
   * index_one_rl, index_one_tv, index_three_rl and index_three_tv are consecutive from 2131231332
   * to 2131231335. The value order follows the spelling of the names, so the "three" fields come
   * directly after the "one" fields with no number between them.
   */
  public static int index_one_rl = 2131231332;

  public static int index_one_tv = 2131231333;

  public static int index_three_rl = 2131231334;

  public static int index_three_tv = 2131231335;

  public static int indicatorLay = 2131231337;

  public static int indicatorLeftIv = 2131231338;

  public static int indicatorLl = 2131231339;

  public static int indicatorRightIv = 2131231340;

  public static int indicatorRly = 2131231341;

  /**
   * The eight input fields from 2131231344 through 2131231351 are contiguous. inputHeadNameTv and
   * inputHeadTv are adjacent despite differing by a whole word.
   */
  public static int inputHeadNameTv = 2131231344;

  public static int inputHeadTv = 2131231345;

  public static int inputHeightNameTv = 2131231346;

  public static int inputHeightTv = 2131231347;

  public static int inputNameLl = 2131231348;

  public static int inputValueLl = 2131231349;

  public static int inputWeightNameTv = 2131231350;

  public static int inputWeightTv = 2131231351;

  public static int intensify_image = 2131231352;

  public static int isFamily = 2131231354;

  public static int itemBabyContentLly = 2131231356;

  public static int itemRly = 2131231357;

  public static int item_divider = 2131231358;

  public static int item_first_measure_icon = 2131231359;

  public static int item_first_measure_line = 2131231360;

  public static int item_first_measure_name = 2131231361;

  public static int item_first_measure_value = 2131231362;

  public static int item_msg_ll = 2131231363;

  public static int iv_add_baby_picture = 2131231367;

  public static int iv_baby_picture = 2131231368;

  public static int iv_background = 2131231369;

  public static int iv_bg_img = 2131231370;

  public static int iv_close = 2131231371;

  public static int iv_delete_baby_picture = 2131231372;

  public static int iv_user_icon = 2131231373;

  public static int judgeHasMac = 2131231374;

  public static int keep_desc_tv = 2131231375;

  public static int keep_iv = 2131231376;

  /**
   * key_0 through key_9 hold 2131231377 through 2131231386 in order, so key_n equals 2131231377 +
   * n for n from 0 to 9. For example, key_7 = 2131231377 + 7 = 2131231384. This holds only while
   * none of the ten fields has been reassigned.
   */
  public static int key_0 = 2131231377;

  public static int key_1 = 2131231378;

  public static int key_2 = 2131231379;

  public static int key_3 = 2131231380;

  public static int key_4 = 2131231381;

  public static int key_5 = 2131231382;

  public static int key_6 = 2131231383;

  public static int key_7 = 2131231384;

  public static int key_8 = 2131231385;

  public static int key_9 = 2131231386;

  /**
   * Continues the key run at 2131231387, one past key_9, and keyboard follows at 2131231388.
   * Adding 10 to key_0's value therefore lands on key_back, not on a digit.
   */
  public static int key_back = 2131231387;

  public static int keyboard = 2131231388;

  public static int kgTv = 2131231389;

  public static int know_tv = 2131231390;

  public static int l_aboutYolanda = 2131231391;

  public static int l_age = 2131231392;

  public static int l_height = 2131231393;

  public static int l_pwd = 2131231394;

  public static int l_reg = 2131231395;

  public static int l_user_head = 2131231396;

  public static int languageRly = 2131231398;

  public static int lastInputTimeTv = 2131231400;

  public static int lastMdLinearLayout = 2131231401;

  public static int lastMeasureDataRly = 2131231402;

  public static int lastMeasureTimeTv = 2131231403;

  public static int lbTv = 2131231404;

  public static int learnMoreTv = 2131231405;

  public static int leaveMessage = 2131231406;

  public static int ledOnIv = 2131231407;

  public static int ledOnTv = 2131231408;

  public static int leftImage = 2131231410;

  public static int leftTv = 2131231411;

  public static int levelTv = 2131231412;

  /**
   * Steps up by 6 from levelTv (2131231412), so 2131231413 to 2131231417 have no field.
   */
  public static int linearLayout = 2131231418;

  public static int ll_bg = 2131231421;

  public static int ll_ble_disable = 2131231422;

  public static int ll_left = 2131231423;

  public static int ll_right = 2131231424;

  public static int loading = 2131231428;

  public static int locationBtn = 2131231431;

  public static int location_content_tv = 2131231432;

  public static int location_desc_tv = 2131231433;

  public static int location_detail_tv = 2131231434;

  public static int location_root = 2131231435;

  public static int location_title_tv = 2131231436;

  public static int lockPwdText = 2131231437;

  public static int lockPwdView = 2131231438;

  public static int logIv = 2131231439;

  public static int loginBtn = 2131231440;

  public static int loginEmailAddressEt = 2131231441;

  public static int loginIv = 2131231442;

  public static int loginLy = 2131231443;

  public static int loginPasswordEt = 2131231444;

  public static int loginTv = 2131231445;

  public static int loginUserName = 2131231446;

  public static int login_btn = 2131231447;

  public static int login_header_bg_iv = 2131231448;

  public static int logoIv = 2131231449;

  public static int logoutBtn = 2131231450;

  public static int logoutFly = 2131231451;

  public static int logoutTv = 2131231452;

  public static int lookMeasureLly = 2131231453;

  public static int lookTv = 2131231454;

  public static int lottie_view = 2131231456;

  public static int lqq_url = 2131231457;

  public static int lvCircularRing = 2131231458;

  public static int lvDivider = 2131231459;

  public static int lzp_url = 2131231460;

  /**
   * mainTabHost takes 2131231461. The small run of fields just above it, ending at 2131231460, has
   * no gap before it.
   */
  public static int mainTabHost = 2131231461;

  public static int manLy = 2131231462;

  public static int manualInputBtn = 2131231463;

  public static int marker_arrow = 2131231464;

  public static int mask = 2131231465;

  public static int maskIv = 2131231466;

  public static int match_network_btn = 2131231468;

  public static int matching_desc1 = 2131231469;

  public static int matching_desc2 = 2131231470;

  public static int matching_desc3 = 2131231471;

  public static int meassageIv = 2131231472;

  public static int measureBtn = 2131231473;

  public static int measureIv = 2131231474;

  public static int measureRly = 2131231475;

  public static int measureTimeLl = 2131231476;

  public static int measureTimeTv = 2131231477;

  public static int measureTv = 2131231478;

  public static int measureWeightTv = 2131231479;

  public static int measure_head_bodyfat_ll = 2131231480;

  public static int measuringAnimIv = 2131231481;

  public static int medicalTv = 2131231483;

  public static int messageExplain = 2131231485;

  public static int messageIv = 2131231486;

  public static int messageRly = 2131231487;

  public static int messageRv = 2131231488;

  public static int messageTv = 2131231489;

  public static int message_tv = 2131231490;

  public static int messsageLayout = 2131231491;

  /**
   * The seven migrationBanner fields and migrationButton fill 2131231493 through 2131231500
   * contiguously. 2131231492 before them has no field.
   */
  public static int migrationBannerBtnTv = 2131231493;

  public static int migrationBannerCl = 2131231494;

  public static int migrationBannerClose = 2131231495;

  public static int migrationBannerContentFl = 2131231496;

  public static int migrationBannerContentTv = 2131231497;

  public static int migrationBannerTitleFl = 2131231498;

  public static int migrationBannerTitleTv = 2131231499;

  public static int migrationButton = 2131231500;

  public static int mineRedDot = 2131231501;

  public static int mine_edit_ll = 2131231502;

  /**
   * modifyPwdBtn (2131231505) and modify_url (2131231506) are adjacent. Like api_url, modify_url
   * is an int and carries no text.
   */
  public static int modifyPwdBtn = 2131231505;

  public static int modify_url = 2131231506;

  /**
   * The day fields are scattered rather than grouped: monTv 2131231507, tuesTv 2131231932, wedTv
   * 2131232019, thusTv 2131231891, friTv 2131231204, satTv 2131231725 and sunTv 2131231833. No
   * arithmetic on one of them yields the next day, so any code that walks the days needs an
   * explicit list.
   */
  public static int monTv = 2131231507;

  /**
   * monthChart's 2131231508 is unrelated to the other chart periods: weekChart holds 2131232020,
   * seasonChart 2131231750 and yearChart 2131232051.
   */
  public static int monthChart = 2131231508;

  public static int monthTv = 2131231509;

  public static int nameBabyEt = 2131231514;

  public static int nameEt = 2131231515;

  public static int nameLly = 2131231516;

  public static int nameTv = 2131231517;

  public static int name_tv = 2131231518;

  public static int native_checkout_bluetooch = 2131231519;

  public static int native_small_wifi = 2131231520;

  public static int native_wifi_checkout = 2131231521;

  public static int native_wifi_close = 2131231522;

  public static int native_wifi_close_text = 2131231523;

  /**
   * The four guide fields take 2131231524 to 2131231527 in the spelling order of their suffixes:
   * fourth, frist, second, third. Starting at one value and adding 1 therefore does not step
   * through the guides in numbered order.
   */
  public static int native_wifi_electronic_guide_fourth = 2131231524;

  public static int native_wifi_electronic_guide_frist = 2131231525;

  public static int native_wifi_electronic_guide_second = 2131231526;

  public static int native_wifi_electronic_guide_third = 2131231527;

  public static int native_wifi_name = 2131231528;

  public static int native_wifi_nonsupport_5g = 2131231529;

  public static int native_wifi_open = 2131231530;

  public static int native_wifi_password = 2131231531;

  public static int native_wifi_progressbar = 2131231532;

  public static int neverRemindTv = 2131231535;

  public static int newPwd = 2131231536;

  public static int newPwdEt = 2131231537;

  public static int newVersionIv = 2131231538;

  public static int newVersionLy = 2131231539;

  public static int nextBtn = 2131231540;

  public static int nextTimeBtn = 2131231541;

  public static int next_btn = 2131231542;

  public static int noData_show = 2131231543;

  public static int noDeviceLly = 2131231544;

  public static int no_body_fat_num_tv = 2131231545;

  public static int no_code_click = 2131231546;

  public static int no_message_lay = 2131231547;

  public static int nodataText = 2131231548;

  public static int normalRecyclerView = 2131231551;

  public static int notOpenTx = 2131231552;

  public static int notification_iv = 2131231554;

  public static int notification_time_tv = 2131231557;

  public static int notification_title_tv = 2131231558;

  public static int notification_tv = 2131231559;

  /**
   * The three np__ fields, each with a double underscore, take 2131231560, 2131231561 and
   * 2131231562 in a row. The names must be written with both underscores, or they refer to no
   * field.
   */
  public static int np__decrement = 2131231560;

  public static int np__increment = 2131231561;

  public static int np__numberpicker_input = 2131231562;

  public static int okBtn = 2131231564;

  public static int ok_tv = 2131231565;

  public static int oldPwd = 2131231566;

  /**
   * onClickOne, onClickThree and onClickTwo take 2131231568, 2131231569 and 2131231570 in that
   * order. onClickTwo holds the highest value, so the word in each name does not predict its
   * number.
   */
  public static int onClickOne = 2131231568;

  public static int onClickThree = 2131231569;

  public static int onClickTwo = 2131231570;

  public static int openNowCv = 2131231571;

  public static int openTv = 2131231572;

  public static int pager = 2131231576;

  public static int pair_net_again = 2131231577;

  public static int pair_net_failed_hint = 2131231578;

  public static int pair_tip_Iv = 2131231579;

  public static int pair_tip_tv = 2131231580;

  public static int passwordEt = 2131231585;

  /**
   * phone_au_LL through phone_jp_LL take 2131231588 to 2131231591. phone_us_LL comes after all
   * five phone_tv fields, at 2131231597, so the five _LL fields do not form one run.
   */
  public static int phone_au_LL = 2131231588;

  public static int phone_de_LL = 2131231589;

  public static int phone_en_LL = 2131231590;

  public static int phone_jp_LL = 2131231591;

  public static int phone_tv_au = 2131231592;

  public static int phone_tv_de = 2131231593;

  public static int phone_tv_en = 2131231594;

  public static int phone_tv_jp = 2131231595;

  public static int phone_tv_us = 2131231596;

  public static int phone_us_LL = 2131231597;

  public static int pickerContainer = 2131231598;

  public static int policyRl = 2131231600;

  public static int policy_desc_tv = 2131231601;

  public static int policy_iv = 2131231602;

  public static int policy_tv = 2131231603;

  public static int position = 2131231604;

  public static int privacy_policy = 2131231605;

  public static int productIv = 2131231606;

  public static int productRly = 2131231607;

  public static int productRv = 2131231608;

  public static int productSource = 2131231609;

  public static int productTv = 2131231610;

  public static int productType = 2131231611;

  public static int product_icon = 2131231612;

  public static int product_item_Lly = 2131231613;

  public static int product_item_Rly = 2131231614;

  public static int product_name = 2131231615;

  public static int product_rv = 2131231616;

  public static int product_type_rv = 2131231617;

  /**
   * progress through progressView_Pb run from 2131231618 to 2131231622. progress_text then jumps
   * to 2131231625, so 2131231623 and 2131231624 have no field.
   */
  public static int progress = 2131231618;

  public static int progressBarThree = 2131231619;

  public static int progressTv = 2131231620;

  public static int progressView = 2131231621;

  public static int progressView_Pb = 2131231622;

  public static int progress_text = 2131231625;

  public static int promptIv = 2131231626;

  public static int promptTv = 2131231627;

  public static int pswEt = 2131231628;

  public static int psw_hint_tv = 2131231629;

  public static int psw_iv = 2131231630;

  public static int publishImageGv = 2131231636;

  public static int putBateriesIv = 2131231637;

  public static int putBateriesTv = 2131231638;

  public static int questionIv = 2131231645;

  public static int questionLly = 2131231646;

  public static int questionTv = 2131231647;

  public static int radiusProgressBar = 2131231650;

  public static int re_detection_btn = 2131231651;

  public static int re_search_btn = 2131231652;

  public static int recodeBtn = 2131231653;

  public static int recodeLl = 2131231654;

  public static int record_confirm_iv = 2131231655;

  public static int rectangle = 2131231656;

  /**
   * recycleView, recyclerView and recyclerview hold 2131231657, 2131231658 and 2131231659. They
   * are three fields whose names differ by one letter or by case, so a typo silently picks a
   * neighbour one away.
   */
  public static int recycleView = 2131231657;

  public static int recyclerView = 2131231658;

  public static int recyclerview = 2131231659;

  public static int redDotBg = 2131231660;

  public static int refuseBtn = 2131231661;

  /**
   * The six registerBaby fields take 2131231662 through 2131231667 in a row, the Man fields before
   * the Woman fields. registerBtn continues the run at 2131231668.
   */
  public static int registerBabyManIv = 2131231662;

  public static int registerBabyManLly = 2131231663;

  public static int registerBabyManTv = 2131231664;

  public static int registerBabyWomanIv = 2131231665;

  public static int registerBabyWomanLly = 2131231666;

  public static int registerBabyWomanTv = 2131231667;

  public static int registerBtn = 2131231668;

  public static int registerIv = 2131231669;

  public static int registerLy = 2131231670;

  public static int registerManIv = 2131231671;

  public static int registerManTv = 2131231672;

  public static int registerPwdEt = 2131231673;

  public static int registerUsernameEt = 2131231674;

  public static int registerWomanIv = 2131231675;

  public static int registerWomanTv = 2131231676;

  public static int register_head_bg_iv = 2131231677;

  public static int register_tv = 2131231678;

  public static int relativeLayout = 2131231679;

  public static int remarkLly = 2131231680;

  public static int remarkTv = 2131231681;

  public static int remindCheckIv = 2131231682;

  public static int remindPsdLay = 2131231683;

  public static int remind_check_iv = 2131231684;

  public static int remind_check_ll = 2131231685;

  public static int reportBarBfView = 2131231687;

  public static int reportBarView = 2131231688;

  public static int reportCv = 2131231689;

  public static int reportItemTv = 2131231690;

  public static int reportIv = 2131231691;

  public static int report_detection_btn = 2131231692;

  public static int resetConnectBtn = 2131231693;

  public static int resetConnectLy = 2131231694;

  /**
   * retrieve_step1_btn through retrieve_step4_btn hold 2131231696 through 2131231699, so step n
   * equals 2131231695 + n. For example, step 3 is 2131231698.
   */
  public static int retrieve_step1_btn = 2131231696;

  public static int retrieve_step2_btn = 2131231697;

  public static int retrieve_step3_btn = 2131231698;

  public static int retrieve_step4_btn = 2131231699;

  public static int rhLogoIv = 2131231701;

  public static int rightImage = 2131231703;

  public static int rightImage2 = 2131231704;

  public static int rightMeasureTv = 2131231705;

  public static int rightTv = 2131231706;

  public static int right_icon_iv = 2131231708;

  public static int rl_reviews = 2131231710;

  /**
   * root, rootLayout, rootLl, rootView, rootViewRl, root_ll and root_rl fill 2131231711 to
   * 2131231717. These are seven distinct fields, so a name that differs only in suffix style
   * refers to another number.
   */
  public static int root = 2131231711;

  public static int rootLayout = 2131231712;

  public static int rootLl = 2131231713;

  public static int rootView = 2131231714;

  public static int rootViewRl = 2131231715;

  public static int root_ll = 2131231716;

  public static int root_rl = 2131231717;

  public static int rotate_header_list_view_frame = 2131231718;

  public static int rulerLy = 2131231720;

  public static int rulerView = 2131231721;

  public static int rv = 2131231722;

  public static int rvContent = 2131231723;

  public static int rv_date = 2131231724;

  public static int satTv = 2131231725;

  public static int saveBtn = 2131231726;

  public static int scaleWeightChangeRl = 2131231730;

  public static int scaleWeightChangeTv = 2131231731;

  public static int scaleWeightTv = 2131231732;

  /**
   * Steps up by 5 from scaleWeightTv (2131231732). It differs by 1001 from its capitalised twin,
   * whose value is 2131230736.
   */
  public static int scrollView = 2131231737;

  public static int search_et = 2131231744;

  public static int seasonChart = 2131231750;

  public static int second_mask = 2131231751;

  public static int selectView = 2131231752;

  public static int sendEmailAddressEt = 2131231755;

  public static int sendTv = 2131231756;

  public static int serviceIv = 2131231757;

  public static int serviceRly = 2131231758;

  public static int serviceTv = 2131231759;

  public static int setLly = 2131231760;

  public static int setUnitTv = 2131231761;

  public static int setWeightUnitRv = 2131231762;

  public static int set_athlete_model_ry = 2131231763;

  public static int settingBtn = 2131231764;

  public static int settingIv = 2131231765;

  public static int setting_btn = 2131231766;

  public static int setup_btn = 2131231767;

  public static int shapeLevelIv = 2131231768;

  public static int shapeLevelTv = 2131231769;

  public static int showErrorTV = 2131231772;

  public static int showNameTv = 2131231774;

  public static int showTimeTv = 2131231775;

  /**
   * showTimeTv holds 2131231775, and showTimeTv1 through showTimeTv3 follow at 2131231776 to
   * 2131231778. So showTimeTvN equals showTimeTv + N for N from 1 to 3.
   */
  public static int showTimeTv1 = 2131231776;

  public static int showTimeTv2 = 2131231777;

  public static int showTimeTv3 = 2131231778;

  /**
   * An int like its neighbours. It holds 2131231780, and 2131231779 and 2131231781 around it have
   * no field.
   */
  public static int sit_url = 2131231780;

  public static int skipTv = 2131231782;

  public static int softWareDeveloper = 2131231788;

  public static int soundBtn = 2131231792;

  public static int sound_choice_rv = 2131231793;

  public static int sound_rv = 2131231794;

  public static int special_iv = 2131231797;

  /**
   * Steps up by 10 from special_iv (2131231797). Its counterpart end_date_tv sits much lower, at
   * 2131231168.
   */
  public static int start_date_tv = 2131231807;

  public static int stateIv = 2131231808;

  public static int statusTv = 2131231809;

  public static int step2_manLay = 2131231811;

  public static int step2_man_iv = 2131231812;

  public static int step2_man_tv = 2131231813;

  public static int step2_womanLay = 2131231814;

  public static int step2_woman_iv = 2131231815;

  public static int step2_woman_tv = 2131231816;

  public static int step_desc_tv = 2131231817;

  public static int step_img_iv = 2131231818;

  public static int step_point_iv = 2131231819;

  public static int step_tv = 2131231820;

  public static int storageDisTv = 2131231821;

  public static int subTitleTv = 2131231823;

  public static int sub_content = 2131231824;

  public static int sub_desc_tv = 2131231825;

  public static int sub_tip = 2131231826;

  public static int subscribeCheckIv = 2131231829;

  public static int subscribeLl = 2131231830;

  public static int subscribeTipTv = 2131231831;

  public static int sum = 2131231832;

  public static int sunTv = 2131231833;

  public static int sureBtn = 2131231834;

  public static int sureNewPwdEt = 2131231835;

  public static int surePwdEt = 2131231836;

  public static int sure_btn = 2131231837;

  /**
   * switchButton (2131231840) and switchButton1 to switchButton3 (2131231841 to 2131231843) are
   * contiguous. syncingDataTv and systemFly continue the run.
   */
  public static int switchButton = 2131231840;

  public static int switchButton1 = 2131231841;

  public static int switchButton2 = 2131231842;

  public static int switchButton3 = 2131231843;

  public static int syncingDataTv = 2131231844;

  public static int systemFly = 2131231845;

  public static int tab = 2131231846;

  public static int tab_webView = 2131231848;

  public static int tagTv = 2131231849;

  /**
   * Steps up by 14 from tagTv (2131231849), so the 13 numbers between them have no field.
   */
  public static int tape_measure = 2131231863;

  public static int target_confirm_btn = 2131231864;

  public static int target_tv = 2131231865;

  public static int terms_of_use = 2131231866;

  public static int terms_of_user = 2131231867;

  public static int terms_tv = 2131231868;

  /**
   * test, testAddDataBtn and test_h5_url are consecutive at 2131231869 to 2131231871. test_h5_url
   * is an int and carries no text.
   */
  public static int test = 2131231869;

  public static int testAddDataBtn = 2131231870;

  public static int test_h5_url = 2131231871;

  public static int textNumTv = 2131231874;

  /**
   * textView through textView4 fill 2131231878 to 2131231882, so textViewN equals textView + N for
   * N from 1 to 4. text_hint follows at 2131231883.
   */
  public static int textView = 2131231878;

  public static int textView1 = 2131231879;

  public static int textView2 = 2131231880;

  public static int textView3 = 2131231881;

  public static int textView4 = 2131231882;

  public static int text_hint = 2131231883;

  public static int themeColorRecyclerView = 2131231888;

  public static int third_mask = 2131231889;

  public static int third_num_tv = 2131231890;

  public static int thusTv = 2131231891;

  public static int timeTv = 2131231893;

  public static int timeTypeTv = 2131231894;

  public static int time_layout = 2131231895;

  public static int tipIv = 2131231896;

  public static int tipVp = 2131231897;

  public static int tip_ll = 2131231898;

  public static int tip_tv = 2131231900;

  public static int tipsLl = 2131231901;

  public static int tipsTv = 2131231902;

  public static int titleBar = 2131231904;

  public static int titleBar_Rly = 2131231905;

  public static int titleLy = 2131231907;

  public static int titleNameTv = 2131231908;

  public static int titleTv = 2131231909;

  /**
   * title_tv (2131231911) and titleTv (2131231909) are separate fields two apart. titleNameTv sits
   * just below, at 2131231908.
   */
  public static int title_tv = 2131231911;

  public static int toBleDeviceLly = 2131231912;

  public static int toBleDeviceTv = 2131231913;

  public static int toHistoryIv = 2131231914;

  public static int toHistoryLay = 2131231915;

  public static int toHistoryPref = 2131231916;

  public static int toMeasure = 2131231917;

  public static int toastMessageTV = 2131231918;

  public static int topTextView = 2131231922;

  public static int topTv = 2131231923;

  public static int top_divider = 2131231924;

  /**
   * Steps up by 7 from top_divider (2131231924), leaving 2131231925 to 2131231930 with no field.
   */
  public static int trend_container = 2131231931;

  public static int tuesTv = 2131231932;

  public static int tvContent = 2131231933;

  public static int tv_agreement = 2131231935;

  public static int tv_athlete_mode = 2131231936;

  public static int tv_baby_headline = 2131231937;

  public static int tv_baby_height = 2131231938;

  public static int tv_baby_weight = 2131231939;

  public static int tv_cancel = 2131231940;

  public static int tv_confirm = 2131231941;

  public static int tv_date = 2131231942;

  public static int tv_dateDel = 2131231943;

  public static int tv_des = 2131231944;

  public static int tv_left_desc = 2131231945;

  public static int tv_left_num = 2131231946;

  public static int tv_name_reviews = 2131231947;

  public static int tv_ok = 2131231948;

  public static int tv_open_ble = 2131231949;

  public static int tv_protocol = 2131231951;

  public static int tv_record_date = 2131231952;

  public static int tv_record_time = 2131231953;

  public static int tv_right_desc = 2131231954;

  public static int tv_right_num = 2131231955;

  public static int tv_text = 2131231956;

  public static int tv_title = 2131231957;

  public static int typeTv = 2131231958;

  public static int unknown_btn = 2131231961;

  public static int unknown_measure_data = 2131231962;

  public static int unknown_measure_text = 2131231963;

  public static int unknown_rl = 2131231964;

  public static int unknown_tv = 2131231965;

  public static int upDatePwdBtn = 2131231968;

  public static int upgradeBtn = 2131231970;

  /**
   * From useRegisterBtn at 2131231972 through usersLv at 2131231994, 23 fields run without a gap.
   * valueTv then skips 2131231995.
   */
  public static int useRegisterBtn = 2131231972;

  public static int useRegisterTv = 2131231973;

  public static int userAvatarIv = 2131231974;

  public static int userBg = 2131231975;

  public static int userEmailTv = 2131231976;

  public static int userHeadFL = 2131231977;

  public static int userHeadIv = 2131231978;

  public static int userItemLly = 2131231979;

  public static int userItemPart = 2131231980;

  public static int userIv = 2131231981;

  public static int userListRly = 2131231982;

  public static int userNameTv = 2131231983;

  public static int userRly = 2131231984;

  public static int userSexIv = 2131231985;

  public static int userShowIv = 2131231986;

  public static int userTv = 2131231987;

  public static int userTypeTv = 2131231988;

  public static int user_head = 2131231989;

  public static int user_icon = 2131231990;

  public static int user_message = 2131231991;

  public static int useridTv = 2131231992;

  public static int usernameEt = 2131231993;

  public static int usersLv = 2131231994;

  public static int valueTv = 2131231996;

  public static int verificationCodeStatusIv = 2131231997;

  public static int versionTv = 2131231998;

  public static int view_content = 2131232000;

  public static int vipImage = 2131232006;

  public static int voiceName = 2131232009;

  public static int wait = 2131232010;

  public static int warmContentTv = 2131232011;

  public static int warmTitleTv = 2131232012;

  public static int webLay = 2131232013;

  /**
   * webView (2131232014) and webview (2131232018) differ only in case and are four apart.
   * webViewRl and the two webView_container fields lie between them.
   */
  public static int webView = 2131232014;

  public static int webViewRl = 2131232015;

  public static int webView_container = 2131232016;

  public static int webView_container_Rly = 2131232017;

  public static int webview = 2131232018;

  public static int wedTv = 2131232019;

  public static int weekChart = 2131232020;

  public static int weekHly = 2131232021;

  public static int weekTv = 2131232022;

  /**
   * The weight fields from weightGoalLl at 2131232023 to weight_tv at 2131232033 are contiguous.
   * weight_ll and weight_tv differ from weightTv only in the underscore.
   */
  public static int weightGoalLl = 2131232023;

  public static int weightGoalTv = 2131232024;

  public static int weightGoalV = 2131232025;

  public static int weightNameTv = 2131232026;

  public static int weightRl = 2131232027;

  public static int weightRulerView = 2131232028;

  public static int weightTv = 2131232029;

  public static int weightValueTv = 2131232030;

  public static int weight_layout = 2131232031;

  public static int weight_ll = 2131232032;

  public static int weight_tv = 2131232033;

  public static int whrReportBarView = 2131232034;

  public static int whrValueTv = 2131232035;

  public static int whr_girth_goal_rulerview = 2131232036;

  public static int wifiGuide = 2131232038;

  /**
   * wifiName holds 2131232039. It is unrelated to native_wifi_name (2131231528) and curwifiName
   * (2131231094), so the three similar names lead to three distinct numbers.
   */
  public static int wifiName = 2131232039;

  public static int wifiNameEt = 2131232040;

  public static int wifiPasswordEt = 2131232041;

  public static int wifiStatusTv = 2131232042;

  public static int wifi_btn = 2131232043;

  public static int wifi_pair_fail_iv = 2131232044;

  public static int womanLy = 2131232046;

  public static int wsp_full_error_desc_tv = 2131232049;

  public static int wyf_url = 2131232050;

  public static int yearChart = 2131232051;

  /**
   * Holds the largest initial value, 2131232052. That is 1327 above the smallest, 2131230725, and
   * leaves 2147483647 − 2131232052 = 16251595 below Integer.MAX_VALUE. Every value here is
   * therefore positive and never equals 0 or −1.
   */
  public static int yearTv = 2131232052;
}
