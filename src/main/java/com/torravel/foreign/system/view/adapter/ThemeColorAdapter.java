/*
 * Shows ThemeColorItem swatches as rows and marks the one equal to selectedColor. setSelectedColor
 * stores the color and redraws every row. bindThemeColor paints each row's own rounded drawable
 * with that row's color and shows a check mark, tinted in the selected color, on the matching row.
 */
package com.torravel.foreign.system.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravel.foreign.base.view.adapter.BaseListAdapter;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.display.DensityUtil;
import com.torravel.foreign.system.model.ThemeColorItem;
import com.dravanex.tormenix.R;

public class ThemeColorAdapter extends BaseListAdapter {

    private Context context;
    /**
     * Compared by exact int value, alpha included; until setSelectedColor is called it is 0, so
     * only an item whose color is 0 would be marked.
     */
    private int selectedColor;

    public ThemeColorAdapter(Context context){
        this.context = context;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ThemeColorAdapter setSelectedColor(int color) {
        this.selectedColor = color;
        notifyDataSetChanged();
        return this;
    }
    @Override
    protected int getItemLayoutId() {
        return R.layout.system_theme_color_set_item;
    }

    protected ThemeColorViewHolder newViewHolder(final View view) {
        return new ThemeColorViewHolder(view);
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView) {
        return newViewHolder(itemView);
    }



    @Override
    protected void bindViewHolder(BaseViewHolder holder, Object item) {
        bindThemeColor((ThemeColorViewHolder)holder , (ThemeColorItem)item);
    }

    protected void bindThemeColor(ThemeColorViewHolder holder,ThemeColorItem item){
        // Each holder owns its drawable, so recoloring it here does not touch other rows; the
        // drawable is reassigned to the image view on every bind.
        holder.background.setColor(item.color);
        holder.colorShowIv.setImageDrawable(holder.background);
        if(item.color == selectedColor){
            Bitmap bitmap = ImageUtils.getTintedBitmap(context,R.drawable.system_persinalize_themecolor_cricle_red,selectedColor);
            holder.checkboxIv.setImageBitmap(bitmap);
            holder.checkboxIv.setVisibility(View.VISIBLE);
        }else{
            // Hiding the mark in this branch keeps a recycled row from showing a stale one.
            holder.checkboxIv.setVisibility(View.GONE);
        }
    }


    public class ThemeColorViewHolder extends BaseViewHolder{
        @Bind(R.id.colorShowIv)
        ImageView colorShowIv;
        @Bind(R.id.checkboxIv)
        ImageView checkboxIv;

        GradientDrawable background ;

        public ThemeColorViewHolder(View view){
            super(view);
            ButterKnife.bind(ThemeColorViewHolder.this, view);
            background = new GradientDrawable();
            background.setCornerRadius(DensityUtil.dip2px(5.0F));
        }

    }
}
