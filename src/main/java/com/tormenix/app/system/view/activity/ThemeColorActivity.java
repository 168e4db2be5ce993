/*
 * Shows a three-column grid of theme colors that a presenter supplies, and lets the user pick one.
 * The activity registers itself as the presenter's view before asking it to load, so the list
 * comes back through showThemeColors into the adapter. A tap saves the color and its grid
 * position, has the application refresh its theme colors, restyles this screen, then sends a local
 * broadcast so other screens can restyle too.
 */
package com.tormenix.app.system.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseApplication;
import com.tormenix.app.system.model.ThemeColorModel;

import java.util.List;

import analytics.Analytics;

import app.settings2.ThemeColorsPresenter;

import contract.ThemeColorView;

import com.tormenix.app.system.view.adapter.ThemeColorAdapter;

import activity.BaseBindingActivity;

import listener.OnItemClickListener;

import databinding.SystemThemecolorSetFragmentBinding;

import prefs.SpStore;

import broadcast.LocalBroadcaster;

public class ThemeColorActivity extends BaseBindingActivity<SystemThemecolorSetFragmentBinding> implements ThemeColorView {

    public static Intent createIntent(Context context) {
        return new Intent(context, ThemeColorActivity.class);
    }

    public static Intent newIntent(Context context) {
        return createIntent(context);
    }

    @Override
    public void initBinding() {
        setBinding(SystemThemecolorSetFragmentBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    ThemeColorsPresenter presenter = new ThemeColorsPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.system_themecolor_set_fragment;
    }

    ThemeColorAdapter themeColorAdapter;
    RecyclerView themeColorRecyclerView;
    int divideLineColor;

    @Override
    public void showThemeColors(List<ThemeColorModel> colors) {
        // Reached from presenter.loadColors() at the end of initData, after the adapter has been
        // created, so themeColorAdapter is not null here.
        themeColorAdapter.setItems(colors);
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setTitle(getResources().getString(R.string.ThemeColorViewController_title)).setBackgroundColor(getThemeColor());
        // Marks the grid cell whose color equals the current theme color as selected, which needs
        // themeColorAdapter to have been built in initData already.
        themeColorAdapter.setSelectedColor(getThemeColor());
    }

    @Override
    protected void initData() {
        Analytics.logEvent(this, "set_theme_color");
        getBinding().themeColorRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Must come before loadColors so the loaded colors have a view to be delivered to.
        presenter.setView(this);
        themeColorAdapter = new ThemeColorAdapter(this);
        getBinding().themeColorRecyclerView.setAdapter(themeColorAdapter);
        themeColorAdapter.setOnItemClickListener(new OnItemClickListener<ThemeColorModel>() {
            @Override
            public void onItemClick(int i, ThemeColorModel themeColorModel) {
                SharedPreferences.Editor editor = SpStore.getInstance().editPersistent();
                // Both keys go through one editor and are written synchronously by commit(), so
                // refreshThemeColors reads the new values; tapping the fourth cell stores index 3.
                editor.putInt("theme_color", themeColorModel.color);
                editor.putInt("theme_color_index", i);
                editor.commit();
                ((BaseApplication) getApplication()).refreshThemeColors();
                // Runs after refreshThemeColors so getThemeColor() can return the newly chosen
                // color for the title bar and selection.
                applyTheme();
                // The intent carries no extras, so receivers have to read the stored theme color
                // themselves.
                LocalBroadcaster.getInstance(getContext()).sendBroadcast(new Intent("action_themecolor"));
            }
        });
        presenter.loadColors();
    }

}
