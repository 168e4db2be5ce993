/*
 * A bottom tab bar that inflates its layout into itself and binds the tab views. Depending on
 * BaseApplication.isProductEnabled, it builds parallel arrays of three or four tabs holding icons,
 * checked icons, image views, text views and containers. Each container stores its array index as
 * a tag. A click reads that tag, and when it differs from the current index, selectTab records the
 * index, notifies the listener and repaints. The selected tab's icon is a checked drawable tinted
 * with tabColor and cached in tabBitmaps. setTabColor empties that cache so the next repaint tints
 * again.
 */
package com.torravel.foreign.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.ui.listener.OnTabSelectListener;
import com.torravel.foreign.domain.util.log.LogUtil;
import com.torravel.foreign.domain.util.sp.SpHelper;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.display.DensityUtil;
import com.dravanex.tormenix.R;

/**
 * 主界面中MainTabHost
 */
public class MainTabHost extends LinearLayout implements View.OnClickListener {
    @Bind(R.id.measureIv)
    ImageView measureIv;
    @Bind(R.id.measureTv)
    TextView measureTv;
    @Bind(R.id.measureRly)
    RelativeLayout measureRly;
    @Bind(R.id.serviceIv)
    ImageView serviceIv;
    @Bind(R.id.serviceTv)
    TextView serviceTv;
    @Bind(R.id.serviceRly)
    RelativeLayout serviceRly;
    @Bind(R.id.productIv)
    ImageView productIv;
    @Bind(R.id.productTv)
    TextView productTv;
    @Bind(R.id.productRly)
    RelativeLayout productRly;
    @Bind(R.id.userIv)
    ImageView userIv;
    @Bind(R.id.userTv)
    TextView userTv;
    @Bind(R.id.userRly)
    RelativeLayout userRly;
    @Bind(R.id.mineRedDot)
    ImageView mineRedDot;

    /**
     * Static, so all instances share these arrays, and the constructor reassigns them. Index order
     * matches tabImageViews: measure, chart, user, product.
     */
    private static int[] tabIcons = new int[]{R.drawable.tab_measure, R.drawable.tab_chart, R.drawable.tab_user, R.drawable.tab_product};
    private static int[] tabCheckedIcons = new int[]{R.drawable.tab_measure_checked,
            R.drawable.tab_chart_checked, R.drawable.tab_user_checked, R.drawable.tab_product_checked};


    private ImageView[] tabImageViews;
    private TextView[] tabTextViews;
    private ViewGroup[] tabContainers;//布局容器

    /**
     * Defaults to 0, so the first tab counts as selected before any call, and an early click on it
     * is ignored.
     */
    private int curTabIndex;//当前选中tab的index
    /**
     * Stays 0 until setTabColor is called, and tinting uses whatever value is here.
     */
    private int tabColor;//当前tab的颜色

    /**
     * Only the entry at curTabIndex is filled by refreshTabViews. Entries stay after another tab
     * is selected, so several can be cached until recycleBitmaps clears them.
     */
    private Bitmap[] tabBitmaps;//tab bitmap用数组保存 以便在换色时销毁 释放内存
    private OnTabSelectListener tabSelectListener;
    SpHelper spHelper;

    public void setSpHelper(SpHelper spHelper) {
        this.spHelper = spHelper;
    }

    public MainTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Paints a grey 0.5dp line along the top and white from 1dp down. getWidth and getHeight
        // resolve to this view's size, not the drawable's bounds.
        setBackground(new Drawable() {
            Paint paint = new Paint();

            @Override
            public void draw(Canvas canvas) {
                paint.setColor(0xFFFFFFFF);
                canvas.drawRect(0, DensityUtil.dpToPx(1), getWidth(), getHeight(), paint);
                paint.setColor(0xFFB4B4B4);
                canvas.drawRect(0, 0, getWidth(), DensityUtil.dpToPx(0.5f), paint);
            }

            @Override
            public void setAlpha(int i) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return 0;
            }
        });

        // With attachToRoot true, the layout's children are added to this view. ButterKnife.bind
        // must come before the arrays below are built, or they would hold null fields.
        View tabhostView = LayoutInflater.from(context).inflate(R.layout.main_tabhost, this, true);
        setOrientation(HORIZONTAL);
        ButterKnife.bind(this, tabhostView);

        // With product enabled there are four tabs, and product is index 3. Otherwise the product
        // container is hidden and every array has three entries, so index 3 never occurs.
        if (BaseApplication.isProductEnabled()) {
            tabIcons = new int[]{R.drawable.tab_measure, R.drawable.tab_chart, R.drawable.tab_user, R.drawable.tab_product};
            tabCheckedIcons = new int[]{R.drawable.tab_measure_checked,
                    R.drawable.tab_chart_checked, R.drawable.tab_user_checked, R.drawable.tab_product_checked};

            tabImageViews = new ImageView[]{measureIv, serviceIv, userIv, productIv};
            tabTextViews = new TextView[]{measureTv, serviceTv, userTv, productTv};
            tabContainers = new ViewGroup[]{measureRly, serviceRly, userRly, productRly};
        } else {
            productRly.setVisibility(View.GONE);
            tabIcons = new int[]{R.drawable.tab_measure, R.drawable.tab_chart, R.drawable.tab_user};
            tabCheckedIcons = new int[]{R.drawable.tab_measure_checked,
                    R.drawable.tab_chart_checked, R.drawable.tab_user_checked};

            tabImageViews = new ImageView[]{measureIv, serviceIv, userIv};
            tabTextViews = new TextView[]{measureTv, serviceTv, userTv};
            tabContainers = new ViewGroup[]{measureRly, serviceRly, userRly};
        }


        //绑定tab click事件 及tag
        for (int i = 0; i < tabContainers.length; i++) {
            // The tag is the position in tabContainers that onClick reads back; for example,
            // userRly gets tag 2.
            tabContainers[i].setTag(i);
            tabContainers[i].setOnClickListener(this);
        }
        tabBitmaps = new Bitmap[tabContainers.length];
    }


    /**
     * productTv is bound in both modes, so its title is set even when the product tab is hidden.
     */
    public void refreshTabTitles() {
        measureTv.setText(getResources().getString(R.string.TabBar_measuring));
        serviceTv.setText(getResources().getString(R.string.TabBar_charts));
        userTv.setText(getResources().getString(R.string.TabBar_profile));
        productTv.setText(getResources().getString(R.string.tabbar_product));
    }


    /**
     * MainTabHost按钮点击事件
     */
    @Override
    public void onClick(View v) {
        Integer selectedTabIndex = (Integer) v.getTag();
        // The Integer unboxes for the comparison, and clicking the tab that is already current
        // does nothing.
        if (selectedTabIndex != (curTabIndex)) {
            selectTab(selectedTabIndex);
        }
    }

    /**
     * 选中底部MainTabHost
     *
     * @param index 要选中的tab的index
     */
    private void selectTab(int index) {
        // Logs the index from before this selection.
        LogUtil.log("MainTabHost", new Object[]{"onClickTab--curTabIndex:" + curTabIndex});
        this.curTabIndex = index;
        // The listener is called with no null check, so setTabSelectListener must come before any
        // selection. The listener runs before the views repaint.
        tabSelectListener.onTabSelected(index);
        refreshTabViews();
    }

    /**
     * 设置MainTabHost 监听事件
     */
    public MainTabHost setTabSelectListener(OnTabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
        return this;
    }

    /**
     * 设置MainTabHost的颜色
     */
    public void setTabColor(int color) {
        this.tabColor = color;
        // Recycling first discards checked bitmaps tinted with the old color, so the refresh
        // rebuilds the current one with the new color.
        recycleBitmaps();
        refreshTabViews();
    }


    /**
     * 设置是否显示小红点
     */
    public void setMineRedDot(boolean visable) {
        mineRedDot.setVisibility(visable ? View.VISIBLE : View.GONE);
    }


    /**
     * 刷新tab颜色及icon
     */
    private void refreshTabViews() {
        // Example with curTabIndex 1: the chart tab gets tabColor text and a tinted
        // tab_chart_checked bitmap, and the other tabs get tab_font_color and their plain icons.
        for (int i = 0; i < tabImageViews.length; i++) {
            if (i == curTabIndex) {
                tabTextViews[i].setTextColor(tabColor);

                // Decodes and tints only when nothing is cached; only recycleBitmaps empties the
                // cache.
                if (tabBitmaps[i] == null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), tabCheckedIcons[i]);
                    bitmap = ImageUtils.tintBitmap(bitmap, tabColor);
                    tabBitmaps[i] = bitmap;
                }
                tabImageViews[i].setImageBitmap(tabBitmaps[i]);
            } else {
                tabTextViews[i].setTextColor(getResources().getColor(R.color.tab_font_color));
                tabImageViews[i].setImageResource(tabIcons[i]);
            }
        }
    }


    /**
     * Frees each cached bitmap's pixels and nulls the slot so refreshTabViews decodes it again.
     * Non-current tabs already show resource icons, and setTabColor repaints the current one right
     * after.
     */
    private void recycleBitmaps() {
        for (int i = 0; i < tabBitmaps.length; i++) {
            if (tabBitmaps[i] != null) {
                tabBitmaps[i].recycle();
                tabBitmaps[i] = null;
            }
        }
    }

    public void setCurrentTab(int index) {
        // Unlike onClick, there is no equality or range check, so the listener fires even for the
        // current index. An index past the last tab draws every tab unselected.
        selectTab(index);
    }

    public int getCurTabIndex() {
        return curTabIndex;
    }
}
