/*
 * Bottom navigation bar that shows either four tabs or three, depending on login and account
 * state, and reports taps to a TabSwitchListener. The constructor and resetTabs pick the layout
 * and fill the parallel icon, text and container arrays. They also tag each container with its
 * index, so onClick can map a tap back to a position. selectTab records the current index and
 * calls updateTabIcons, which colors the selected tab and caches tinted bitmaps until a color
 * change or rebuild recycles them. The listener must be set, for example through init, before any
 * tab is selected.
 */
package com.tormenix.app.main.widget;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseApplication;
import com.tormenix.app.other.image.ImageUtils;

import prefs.SpStore;

import repository.UserRepository;


import logging.LogUtils;

import listener.TabSwitchListener;

public class MainTabHost extends LinearLayout implements View.OnClickListener {
    ImageView measureIv;//测量
    TextView measureTv;
    TextView serviceTv;//图表
    ImageView serviceIv;
    TextView userTv;//我的
    ImageView userIv;
    TextView productTv;
    ImageView productIv;
    ImageView mineRedDot;
    RelativeLayout measureRly;
    RelativeLayout serviceRly;
    RelativeLayout productRly;
    RelativeLayout userRly;

    /**
     * Static, but each constructor or resetTabs call replaces both arrays through setupFourTabs or
     * setupThreeTabs before updateTabIcons reads them.
     */
    private static int[] tabIcons = new int[]{R.drawable.tab_measure, R.drawable.tab_chart, R.drawable.tab_product, R.drawable.tab_user};
    private static int[] tabCheckedIcons = new int[]{R.drawable.tab_measure_checked, R.drawable.tab_chart_checked, R.drawable.tab_product_checked, R.drawable.tab_user_checked};
    /**
     * One cached tinted icon per tab position, built lazily from the checked drawable. It is sized
     * to the tab count and recycled whenever the color or the tab set changes.
     */
    private Bitmap[] tintedBitmaps;
    private TabSwitchListener tabListener;
    private ViewGroup[] tabContainers;
    private ImageView[] tabIconViews;
    private TextView[] tabTextViews;
    private int curTabIndex;
    private int tabSelectedColor;
    SpStore spHelper;
    private UserRepository userRepository = new UserRepository();
    //为true时隐藏第三个页面，只显示三个tab
    private boolean threeTabMode;

    public MainTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Draws a white fill starting 1dp below the top and a 0.5dp gray line along the top edge.
        // Alpha and color filters are ignored.
        setBackground(new Drawable() {
            Paint paint = new Paint();

            @Override
            public void draw(Canvas canvas) {
                paint.setColor(Color.WHITE);
                canvas.drawRect(0, DimensionUtils.dp2px(1), getWidth(), getHeight(), paint);
                paint.setColor(0xFFB4B4B4);
                canvas.drawRect(0, 0, getWidth(), DimensionUtils.dp2px(0.5f), paint);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return 0;
            }
        });
        View tabView = LayoutInflater.from(context).inflate(R.layout.main_tabhost, this, true);
        setOrientation(HORIZONTAL);
        bindViews(tabView);
        // Being logged in with an account user gives four tabs, and so does not being logged in.
        // Being logged in without an account user gives three, the same result as the single
        // expression in resetTabs.
        threeTabMode = true;
        if (BaseApplication.isLoggedIn()) {
            if (userRepository.hasAccountUser())
                threeTabMode = false;
            else
                threeTabMode = true;
        } else
            threeTabMode = false;
        if (!threeTabMode)
            setupFourTabs();
        else setupThreeTabs();
        // The tag is the tab's position in the current arrays. In three-tab mode the user tab is
        // 2, while in four-tab mode 2 is the health tab.
        for (int i = 0; i < tabContainers.length; i++) {
            tabContainers[i].setTag(i);
            tabContainers[i].setOnClickListener(this);
        }
        refreshTabTexts();
        // Allocated after the layout is chosen, so its length matches the tab count.
        tintedBitmaps = new Bitmap[tabContainers.length];
    }


    private void bindViews(View tabView) {
        measureIv = tabView.findViewById(R.id.measureIv);
        measureTv = tabView.findViewById(R.id.measureTv);
        measureRly = tabView.findViewById(R.id.measureRly);
        serviceIv = tabView.findViewById(R.id.serviceIv);
        serviceTv = tabView.findViewById(R.id.serviceTv);
        serviceRly = tabView.findViewById(R.id.serviceRly);
        productIv = tabView.findViewById(R.id.productIv);
        productTv = tabView.findViewById(R.id.productTv);
        productRly = tabView.findViewById(R.id.productRly);
        userIv = tabView.findViewById(R.id.userIv);
        userTv = tabView.findViewById(R.id.userTv);
        userRly = tabView.findViewById(R.id.userRly);
        mineRedDot = tabView.findViewById(R.id.mineRedDot);
    }

    private void recycleBitmaps() {
        // Recycles each cached bitmap and clears its slot so that updateTabIcons decodes a fresh
        // one.
        for (int i = 0; i < tintedBitmaps.length; i++) {
            Bitmap tabBitmap = tintedBitmaps[i];
            if (tabBitmap != null) {
                tabBitmap.recycle();
                tintedBitmaps[i] = null;
            }
        }
    }

    private void setupFourTabs() {
        productRly.setVisibility(VISIBLE);
        // The health tab uses the same drawable whether checked or not, and updateTabIcons tints
        // it either way.
        tabIcons = new int[]{R.drawable.tab_measure, R.drawable.tab_chart, R.drawable.tab_tormenix_health, R.drawable.tab_user};
        tabCheckedIcons = new int[]{R.drawable.tab_measure_checked, R.drawable.tab_chart_checked, R.drawable.tab_tormenix_health, R.drawable.tab_user_checked};
        tabIconViews = new ImageView[]{measureIv, serviceIv, productIv, userIv};
        tabTextViews = new TextView[]{measureTv, serviceTv, productTv, userTv};
        tabContainers = new ViewGroup[]{measureRly, serviceRly, productRly, userRly};

    }

    private void updateTabIcons() {
        for (int j = 0; j < tabIconViews.length; j++) {
            // Only positions present in every array are updated, so arrays of differing lengths
            // cannot index out of range.
            if (j < tabTextViews.length && j < tabIconViews.length && j < tabIcons.length) {
                TextView t = tabTextViews[j];
                if (j != curTabIndex) {
                    t.setTextColor(getResources().getColor(R.color.tab_font_color));
                    tabIconViews[j].setImageResource(tabIcons[j]);
                } else {
                    t.setTextColor(tabSelectedColor);
                    // Decodes and tints once per color; later selections of this tab reuse the
                    // cached bitmap.
                    if (tintedBitmaps[j] == null) {
                        Bitmap checkedBitmap = BitmapFactory.decodeResource(getResources(), tabCheckedIcons[j]);
                        tintedBitmaps[j] = ImageUtils.replaceColorPixExceptWhite(checkedBitmap, tabSelectedColor);
                    }
                    tabIconViews[j].setImageBitmap(tintedBitmaps[j]);
                }
                // Appending an empty string turns the CharSequence into a String for the
                // comparison below.
                String txt = t.getText() + "";
                // The tab labelled with the health app name always shows the tinted icon, selected
                // or not. This relies on refreshTabTexts having set productTv's text.
                if (getResources().getString(R.string.app_name_tormenix_health).contentEquals(txt)) {
                    if (tintedBitmaps[j] == null) {
                        Bitmap checkedBitmap = BitmapFactory.decodeResource(getResources(), tabCheckedIcons[j]);
                        tintedBitmaps[j] = ImageUtils.replaceColorPixExceptWhite(checkedBitmap, tabSelectedColor);
                    }
                    tabIconViews[j].setImageBitmap(tintedBitmaps[j]);
                }
            }
        }
    }

    private void setupThreeTabs() {
        productRly.setVisibility(GONE);
        tabIcons = new int[]{R.drawable.tab_measure, R.drawable.tab_chart, R.drawable.tab_user};
        tabCheckedIcons = new int[]{R.drawable.tab_measure_checked, R.drawable.tab_chart_checked, R.drawable.tab_user_checked};
        tabIconViews = new ImageView[]{measureIv, serviceIv, userIv};
        tabTextViews = new TextView[]{measureTv, serviceTv, userTv};
        tabContainers = new ViewGroup[]{measureRly, serviceRly, userRly};
    }

    private void selectTab(int toSel) {
        LogUtils.d("MainTabHost", "onClickTab--curTabIndex:" + curTabIndex);
        // In four-tab mode position 2 is the health tab. It calls onDelete and leaves curTabIndex
        // and the icons unchanged, so the previous tab stays highlighted.
        if (!threeTabMode && toSel == 2) {
            LogUtils.d("MainTabHost", "onClickTab-点击的是kestrel care-curTabIndex:" + curTabIndex);
            tabListener.onDelete();
        } else {
            curTabIndex = toSel;
            tabListener.onTabChanged(toSel);
            updateTabIcons();
        }
    }

    public int getCurTabIndex() {
        return curTabIndex;
    }

    /**
     * Returns 3 or 4, depending on the layout chosen by the constructor or resetTabs.
     */
    public int getTabCount() {
        return tabContainers.length;
    }


    @Override
    public void onClick(View v) {
        // Reads the index stored by the constructor or resetTabs; a tap on the tab that is already
        // current does nothing.
        int toSel = (Integer) v.getTag();
        if (toSel != curTabIndex) {
            selectTab(toSel);
        }

    }

    /**
     * Sets productTv even when its tab is hidden, since updateTabIcons finds the health tab by
     * this text.
     */
    public void refreshTabTexts() {
        measureTv.setText(getResources().getString(R.string.TabBar_measuring));
        serviceTv.setText(getResources().getString(R.string.TabBar_charts));
        userTv.setText(getResources().getString(R.string.TabBar_profile));
        productTv.setText(getResources().getString(R.string.app_name_tormenix_health));
    }

    public void setTabSelectedColor(int color) {
        // Cached tinted bitmaps carry the previous color, so they are recycled here and rebuilt
        // during the update that follows.
        this.tabSelectedColor = color;
        recycleBitmaps();
        updateTabIcons();
    }


    public MainTabHost setTabListener(TabSwitchListener listener) {
        this.tabListener = listener;
        return this;
    }

    public void setCurrentTab(int index) {
        // Unlike onClick, this does not skip the current index, so the listener is notified again.
        // Index 2 in four-tab mode calls onDelete instead.
        selectTab(index);
    }

    public void setMineRedDot(boolean show) {
        mineRedDot.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Tab taps show the activity's fragment at that index; the four-tab bar's health tab opens the
     * companion-app page instead.
     */
    public void init(final activity.TabHostActivity<?> activity) {
        setTabListener(new TabSwitchListener() {
            @Override
            public void onTabChanged(int index) {
                activity.showTab(index);
            }

            @Override
            public void onDelete() {
                activity.startActivity(com.tormenix.app.user.view.activity.DownloadAppActivity.Companion.createIntent(activity, false));
            }
        });
        setTabSelectedColor(activity.getThemeColor());
    }

    /** Rebuilds the bar for the current login state (three or four tabs), as the constructor does. */
    public void resetTabs() {
        threeTabMode = BaseApplication.isLoggedIn() && !userRepository.hasAccountUser();
        if (!threeTabMode)
            setupFourTabs();
        else setupThreeTabs();
        for (int i = 0; i < tabContainers.length; i++) {
            tabContainers[i].setTag(i);
            tabContainers[i].setOnClickListener(this);
        }
        refreshTabTexts();
        // Recycles the cached bitmaps before the array is replaced. Switching from four to three
        // tabs therefore frees up to four bitmaps and allocates three empty slots.
        recycleBitmaps();
        tintedBitmaps = new Bitmap[tabContainers.length];
        updateTabIcons();
    }

    public void setSpHelper(SpStore spHelper) {
        this.spHelper = spHelper;
    }

}
