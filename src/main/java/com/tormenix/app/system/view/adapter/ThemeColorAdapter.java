/*
 * Shows theme colour swatches and checks the one that matches the selected colour. Each holder
 * owns a rounded GradientDrawable, which onBindItem recolours for the item and sets as the swatch
 * image. setSelectedColor stores the colour and redraws every row, so the check mark moves to the
 * matching item.
 */
package com.tormenix.app.system.view.adapter;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.image.ImageUtils;
import com.tormenix.app.system.model.ThemeColorModel;


import recycler.BaseRecyclerAdapter;

public class ThemeColorAdapter extends BaseRecyclerAdapter<ThemeColorModel, ThemeColorAdapter.ThemeColorViewHolder> {

    private int selectedColor;
    private Context context;

    public ThemeColorAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindItem(ThemeColorViewHolder holder, ThemeColorModel item) {
        holder.background.setColor(item.color);
        holder.colorShowIv.setImageDrawable(holder.background);
        // Matching is by colour value, so several items with the same colour would all be checked.
        // Before any setSelectedColor call, selectedColor is 0, which matches only a fully
        // transparent colour.
        if (item.color == selectedColor) {
            holder.checkboxIv.setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.system_persinalize_themecolor_cricle_red, selectedColor));
            holder.checkboxIv.setVisibility(View.VISIBLE);
        } else {
            holder.checkboxIv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public ThemeColorAdapter setSelectedColor(int color) {
        this.selectedColor = color;
        notifyDataChanged();
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_theme_color_set_item;
    }

    @Override
    protected ThemeColorViewHolder createViewHolder(View itemView) {
        return new ThemeColorViewHolder(itemView);
    }

    public class ThemeColorViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.colorShowIv)
        ImageView colorShowIv;
        @BindView(R.id.checkboxIv)
        ImageView checkboxIv;
        GradientDrawable background;

        public ThemeColorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each holder has its own drawable, reused whenever the row is rebound. The radius is
            // 5 dp converted to pixels.
            background = new GradientDrawable();
            background.setCornerRadius(DimensionUtils.dp2px(5.0F));
        }
    }
}
