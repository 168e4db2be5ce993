/*
 * Screen for choosing the app's theme color from a three-column grid. ThemeColorPresenter supplies
 * the items through showThemes. Tapping an item stores its color in shared preferences, has the
 * application reload the theme, repaints this screen and announces the change with a local
 * broadcast.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.BindColor;

import com.torravel.foreign.analytics.Analytics;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.ui.activity.BaseActivity;
import com.torravel.foreign.base.ui.listener.ItemClickListener;
import com.torravel.foreign.domain.utils.preference.SpHelper;
import com.torravel.foreign.system.model.ThemeColorItem;
import com.torravel.foreign.system.presenter.impl.ThemeColorPresenter;
import com.torravel.foreign.system.view.adapter.ThemeColorAdapter;
import com.torravel.foreign.system.view.contract.ThemeColorView;
import com.dravanex.tormenix.R;

import java.util.List;

/**
 * 说明：主题颜色选择
 */
public class ThemeColorActivity extends BaseActivity implements ThemeColorView{
    @BindColor(R.color.list_divider_color)
    int divideLineColor;

    @Bind(R.id.themeColorRecyclerView)
    RecyclerView themeColorRecyclerView;


    ThemeColorAdapter adapter;
    ThemeColorPresenter presenter=new ThemeColorPresenter();

    public static Intent createIntent(Context context) {
        return new Intent(context, ThemeColorActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_themecolor_set_fragment;
    }


    @Override
    protected void setupViews() {
        Analytics.logEvent(this,"set_theme_color");
        themeColorRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // attachView and the adapter both come before loadThemes, because showThemes writes into
        // the adapter.
        presenter.attachView(this);
        adapter = new ThemeColorAdapter(this);
        themeColorRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener<ThemeColorItem>() {
            @Override
            public void onItemClick(int position, ThemeColorItem item) {
                SharedPreferences.Editor editor = SpHelper.getInstance().edit();
                editor.putInt("theme_color", item.color);
                // commit writes synchronously, so the stored "theme_color" is in place before the
                // application reloads the theme color on the next line.
                editor.commit();
                ((BaseApplication) getApplication()).loadThemeColor();
                refreshTheme();
                // Other screens listening locally for "action_themecolor" can repaint; this screen
                // has already done so through refreshTheme.
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_themecolor"));
            }
        });
        presenter.loadThemes();
    }

    @Override
    protected void refreshTheme() {
        getToolbar()
                .setTitle(getResources().getString(R.string.ThemeColorViewController_title))
                .setBackgroundColor(getThemeColor());

        // Tells the adapter which color is current, so the grid marks the newly chosen swatch
        // after each change.
        adapter.setSelectedColor(getThemeColor());
    }

    @Override
    public void showThemes(List<ThemeColorItem> items) {
        adapter.setData(items);
    }
}
