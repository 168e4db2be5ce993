/*
 * Maps attribute names to integer identifiers held in public static fields. Every value starts
 * with 0x7f03, so it can never equal an identifier from the sibling classes in this package, whose
 * prefixes differ. The fields fall into two groups: seven names listed first, then a long run
 * sorted by name whose values rise in the same order. The fields are static but not final, so each
 * value is assigned once when the class is initialised. Callers read the value at run time rather
 * than having it copied into their own code, and any code in the program could also reassign it.
 */
package com.bigkoo.svprogresshud;

public final class R$attr {
	/**
	 * Private and empty, so no instance can be made from outside; every member is static and needs
	 * none.
	 */
	private R$attr() {
	}

	/**
	 * The first group is ordered by value, from 0x7f0300aa up to 0x7f0302d2, but its values
	 * interleave with the second group rather than preceding it.
	 */
	public static int color = 0x7f0300aa;
	public static int max = 0x7f0301cf;
	/**
	 * roundColor, roundProgressColor and roundWidth take the consecutive values 0x7f030236 to
	 * 0x7f030238, the only run of adjacent values in the first group.
	 */
	public static int roundColor = 0x7f030236;
	public static int roundProgressColor = 0x7f030237;
	public static int roundWidth = 0x7f030238;
	/**
	 * style, at 0x7f030287, lands between state_above_anchor (0x7f03027e) and submitBackground
	 * (0x7f030289) in the second group, an example of the interleaving.
	 */
	public static int style = 0x7f030287;
	/**
	 * thickness, at 0x7f0302d2, falls between theme (0x7f0302d0) and thumbTextPadding
	 * (0x7f0302d3); all field values in this class are distinct, so no two names share an
	 * identifier.
	 */
	public static int thickness = 0x7f0302d2;

	/**
	 * From here to the end, values rise strictly with each field, starting at the lowest value in
	 * the class, 0x7f030000, which is 2130903040 in decimal.
	 */
	public static int actionBarDivider = 0x7f030000;
	public static int actionBarItemBackground = 0x7f030001;
	public static int actionBarPopupTheme = 0x7f030002;
	public static int actionBarSize = 0x7f030003;
	public static int actionBarSplitStyle = 0x7f030004;
	public static int actionBarStyle = 0x7f030005;
	public static int actionBarTabBarStyle = 0x7f030006;
	public static int actionBarTabStyle = 0x7f030007;
	public static int actionBarTabTextStyle = 0x7f030008;
	public static int actionBarTheme = 0x7f030009;
	public static int actionBarWidgetTheme = 0x7f03000a;
	public static int actionButtonStyle = 0x7f03000b;
	public static int actionDropDownStyle = 0x7f03000c;
	public static int actionLayout = 0x7f03000d;
	public static int actionMenuTextAppearance = 0x7f03000e;
	public static int actionMenuTextColor = 0x7f03000f;
	public static int actionModeBackground = 0x7f030010;
	public static int actionModeCloseButtonStyle = 0x7f030011;
	/**
	 * The step from 0x7f030011 to 0x7f030013 skips a value, so the identifiers cannot be
	 * enumerated by counting up from the first one.
	 */
	public static int actionModeCloseDrawable = 0x7f030013;
	public static int actionModeCopyDrawable = 0x7f030014;
	public static int actionModeCutDrawable = 0x7f030015;
	public static int actionModeFindDrawable = 0x7f030016;
	public static int actionModePasteDrawable = 0x7f030017;
	public static int actionModePopupWindowStyle = 0x7f030018;
	public static int actionModeSelectAllDrawable = 0x7f030019;
	public static int actionModeShareDrawable = 0x7f03001a;
	public static int actionModeSplitBackground = 0x7f03001b;
	public static int actionModeStyle = 0x7f03001c;
	public static int actionModeWebSearchDrawable = 0x7f03001e;
	public static int actionOverflowButtonStyle = 0x7f03001f;
	public static int actionOverflowMenuStyle = 0x7f030020;
	public static int actionProviderClass = 0x7f030021;
	public static int actionViewClass = 0x7f030022;
	public static int activityChooserViewStyle = 0x7f030023;
	/**
	 * Gaps grow larger further on: the step from 0x7f030023 to 0x7f030035 here is 18.
	 */
	public static int background = 0x7f030035;
	public static int backgroundSplit = 0x7f030036;
	public static int backgroundStacked = 0x7f030037;
	public static int buttonBarButtonStyle = 0x7f03006a;
	public static int buttonBarStyle = 0x7f03006e;
	public static int closeIcon = 0x7f03009e;
	public static int closeItemLayout = 0x7f0300a5;
	public static int collapseContentDescription = 0x7f0300a6;
	public static int collapseIcon = 0x7f0300a7;
	/**
	 * colorAccent at 0x7f0300ab directly follows color (0x7f0300aa) from the first group, so the
	 * two groups together still hold one value per name.
	 */
	public static int colorAccent = 0x7f0300ab;
	public static int colorButtonNormal = 0x7f0300ad;
	public static int colorControlActivated = 0x7f0300ae;
	public static int colorControlHighlight = 0x7f0300af;
	public static int colorControlNormal = 0x7f0300b0;
	public static int colorPrimary = 0x7f0300b2;
	public static int colorPrimaryDark = 0x7f0300b3;
	public static int colorSwitchThumbNormal = 0x7f0300b6;
	public static int commitIcon = 0x7f0300b9;
	public static int contentInsetEnd = 0x7f0300be;
	public static int contentInsetLeft = 0x7f0300c0;
	public static int contentInsetRight = 0x7f0300c1;
	public static int contentInsetStart = 0x7f0300c2;
	public static int customNavigationLayout = 0x7f0300d9;
	public static int displayOptions = 0x7f0300df;
	public static int divider = 0x7f0300e0;
	public static int dividerHorizontal = 0x7f0300e1;
	public static int dividerPadding = 0x7f0300e2;
	public static int dividerVertical = 0x7f0300e3;
	public static int drawableSize = 0x7f0300e9;
	public static int drawerArrowStyle = 0x7f0300ee;
	public static int dropDownListViewStyle = 0x7f0300ef;
	public static int dropdownListPreferredItemHeight = 0x7f0300f0;
	public static int editTextBackground = 0x7f0300f1;
	public static int editTextColor = 0x7f0300f2;
	public static int elevation = 0x7f0300f4;
	public static int expandActivityOverflowButtonDrawable = 0x7f0300fb;
	public static int gapBetweenBars = 0x7f03011f;
	public static int goIcon = 0x7f030121;
	public static int height = 0x7f030123;
	public static int hideOnContentScroll = 0x7f030128;
	public static int homeAsUpIndicator = 0x7f03012d;
	public static int homeLayout = 0x7f03012e;
	/**
	 * icon here is 0x7f030130, while the field of the same name in R$id is 0x7f08024f; code must
	 * choose the class, not just the name, to get the intended value.
	 */
	public static int icon = 0x7f030130;
	public static int iconifiedByDefault = 0x7f030138;
	public static int indeterminateProgressStyle = 0x7f03013c;
	public static int initialActivityCount = 0x7f03013d;
	public static int isLightTheme = 0x7f030144;
	public static int itemPadding = 0x7f03014c;
	/**
	 * layout here, 0x7f030156, is a single int with no tie to the R$layout class, whose values all
	 * start with 0x7f0b.
	 */
	public static int layout = 0x7f030156;
	public static int listChoiceBackgroundIndicator = 0x7f0301ab;
	public static int listPopupWindowStyle = 0x7f0301b2;
	public static int listPreferredItemHeight = 0x7f0301b3;
	public static int listPreferredItemHeightLarge = 0x7f0301b4;
	public static int listPreferredItemHeightSmall = 0x7f0301b5;
	public static int listPreferredItemPaddingLeft = 0x7f0301b7;
	public static int listPreferredItemPaddingRight = 0x7f0301b8;
	public static int logo = 0x7f0301ba;
	/**
	 * maxButtonHeight at 0x7f0301d1 sits two above max (0x7f0301cf) from the first group.
	 */
	public static int maxButtonHeight = 0x7f0301d1;
	public static int measureWithLargestChild = 0x7f0301d3;
	public static int navigationContentDescription = 0x7f0301e3;
	public static int navigationIcon = 0x7f0301e4;
	public static int navigationMode = 0x7f0301e5;
	public static int overlapAnchor = 0x7f0301eb;
	public static int paddingEnd = 0x7f0301ed;
	public static int paddingStart = 0x7f0301ee;
	public static int panelBackground = 0x7f0301f0;
	public static int panelMenuListTheme = 0x7f0301f1;
	public static int panelMenuListWidth = 0x7f0301f2;
	public static int popupMenuStyle = 0x7f0301f8;
	public static int popupTheme = 0x7f0301f9;
	public static int popupWindowStyle = 0x7f0301fa;
	public static int preserveIconSpacing = 0x7f0301fb;
	public static int progressBarPadding = 0x7f0301fe;
	public static int progressBarStyle = 0x7f0301ff;
	public static int queryBackground = 0x7f03021d;
	public static int queryHint = 0x7f03021e;
	public static int searchIcon = 0x7f03025e;
	public static int searchViewStyle = 0x7f03025f;
	public static int selectableItemBackground = 0x7f030262;
	public static int selectableItemBackgroundBorderless = 0x7f030263;
	public static int showAsAction = 0x7f03026b;
	public static int showDividers = 0x7f03026c;
	public static int showText = 0x7f03026e;
	public static int spinBars = 0x7f030277;
	public static int spinnerDropDownItemStyle = 0x7f030279;
	public static int spinnerStyle = 0x7f03027a;
	public static int splitTrack = 0x7f03027b;
	public static int state_above_anchor = 0x7f03027e;
	public static int submitBackground = 0x7f030289;
	public static int subtitle = 0x7f03028a;
	public static int subtitleTextAppearance = 0x7f03028b;
	public static int subtitleTextStyle = 0x7f03028d;
	public static int suggestionRowLayout = 0x7f03028e;
	public static int switchMinWidth = 0x7f03028f;
	public static int switchPadding = 0x7f030290;
	public static int switchStyle = 0x7f030291;
	public static int switchTextAppearance = 0x7f030292;
	public static int textAllCaps = 0x7f0302ae;
	public static int textAppearanceLargePopupMenu = 0x7f0302b9;
	public static int textAppearanceListItem = 0x7f0302ba;
	public static int textAppearanceListItemSmall = 0x7f0302bc;
	public static int textAppearanceSearchResultSubtitle = 0x7f0302bf;
	public static int textAppearanceSearchResultTitle = 0x7f0302c0;
	public static int textAppearanceSmallPopupMenu = 0x7f0302c1;
	public static int textColorSearchUrl = 0x7f0302c7;
	public static int theme = 0x7f0302d0;
	public static int thumbTextPadding = 0x7f0302d3;
	public static int title = 0x7f0302db;
	public static int titleMarginBottom = 0x7f0302de;
	public static int titleMarginEnd = 0x7f0302df;
	public static int titleMarginStart = 0x7f0302e0;
	public static int titleMarginTop = 0x7f0302e1;
	public static int titleMargins = 0x7f0302e2;
	public static int titleTextAppearance = 0x7f0302e3;
	public static int titleTextStyle = 0x7f0302e5;
	public static int toolbarNavigationButtonStyle = 0x7f0302e7;
	public static int toolbarStyle = 0x7f0302e8;
	public static int track = 0x7f0302ec;
	public static int voiceIcon = 0x7f0302f4;
	/**
	 * The seven window fields from windowActionBar to windowFixedWidthMinor take the consecutive
	 * values 0x7f030303 to 0x7f030309, the highest in the class.
	 */
	public static int windowActionBar = 0x7f030303;
	public static int windowActionBarOverlay = 0x7f030304;
	public static int windowActionModeOverlay = 0x7f030305;
	public static int windowFixedHeightMajor = 0x7f030306;
	public static int windowFixedHeightMinor = 0x7f030307;
	public static int windowFixedWidthMajor = 0x7f030308;
	/**
	 * Its value, 0x7f030309, equals 2130903817, still below Integer.MAX_VALUE, so every identifier
	 * in the class is a positive int.
	 */
	public static int windowFixedWidthMinor = 0x7f030309;
}
