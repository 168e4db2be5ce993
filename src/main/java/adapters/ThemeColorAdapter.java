/*
 * Shows a palette of theme colors as rounded swatches and puts a check mark, tinted with the
 * chosen color, on every swatch whose color equals the selected one. Each row holder owns one
 * drawable that is recolored on every bind. setSelectedColor stores the choice and refreshes all
 * rows.
 */
package adapters;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.tormenix.app.R;
import com.tormenix.app.other.image.ImageUtils;
import com.tormenix.app.system.model.ThemeColorModel;


import recycler.BaseRecyclerAdapter;

public class ThemeColorAdapter
        extends BaseRecyclerAdapter<ThemeColorModel, ThemeColorAdapter.ThemeColorViewHolder> {

    private Context context;
    /**
     * Stays 0 until setSelectedColor is called, so until then only a swatch whose color value is 0
     * would be checked.
     */
    private int selectedColor;

    public ThemeColorAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected ThemeColorViewHolder createViewHolder(View convertView) {
        return new ThemeColorViewHolder(convertView);
    }

    @Override
    protected void bindViewHolder(ThemeColorViewHolder holder, ThemeColorModel item) {
        // The holder's drawable is reused, so its color must be reset on each bind or a recycled
        // row would keep the old swatch.
        holder.circleDrawable.setColor(item.color);
        holder.colorView.setImageDrawable(holder.circleDrawable);
        // A plain int comparison, so if two items share a color both get the check mark.
        if (item.color == selectedColor) {
            holder.checkView.setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.system_persinalize_themecolor_cricle_red,selectedColor));
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this so the call can be chained after construction; every row is refreshed even if
     * the color did not change.
     */
    public ThemeColorAdapter setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        notifyItemsChanged();
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_theme_color_set_item;
    }

    public class ThemeColorViewHolder extends ViewHolder {

        GradientDrawable circleDrawable;
        ImageView colorView;
        ImageView checkView;

        public ThemeColorViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            circleDrawable = new GradientDrawable();
            // Rounds the swatch corners by 5 dp converted to pixels.
            circleDrawable.setCornerRadius(DimensionUtils.dp2px(5.0F));
        }

        private void bindViews(View itemView) {
            colorView = (ImageView) itemView.findViewById(R.id.colorShowIv);
            checkView = (ImageView) itemView.findViewById(R.id.checkboxIv);
        }
    }
}
