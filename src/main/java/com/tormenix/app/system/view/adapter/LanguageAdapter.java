/*
 * Lists a fixed set of interface language names and marks the selected one. The constructor builds
 * one item per name and uses the stored language code to choose the first selected row. onBindItem
 * shows or hides the mark, tinting it with the theme colour. setSelectedLanguage moves the
 * selection and refreshes the list, keeping the items' flags and selectedIndex in step.
 */
package com.tormenix.app.system.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.image.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import prefs.SpStore;

import language.LanguageUtils;

import recycler.BaseRecyclerAdapter;

public class LanguageAdapter extends BaseRecyclerAdapter<LanguageAdapter.LanguageItem, LanguageAdapter.LanguageViewHolder> {

    private boolean selectable;
    private int selectedIndex;
    private List<LanguageItem> items;
    Context context;
    int themeColor;

    public LanguageAdapter(Context context, SpStore spUtil, boolean selectable, int themeColor) {
        this.context = context;
        this.themeColor = themeColor;
        // Order matters here: each name's index is compared with the ordinal of
        // LanguageUtils.Language, so this array and that enum must list the languages in the same
        // order.
        String[] languages = new String[]{"English", "中文(简体)",  "中文(繁體)", "한국어", "日本語" , "Deutsch", "Français","Русский", "español", "português", "العربية",  "čeština", "Italiano", "Polski","Magyar",};
        this.selectable = selectable;
        this.items = new ArrayList<>(languages.length);
        // A null code means no language has been saved yet.
        String code = spUtil.getString("sp_key_language", null, true);
        for (int i = 0; i < languages.length; ++i) {
            LanguageItem item = new LanguageItem();
            item.name = languages[i];
            item.selected = false;
            // For example, if the stored code maps to the enum constant with ordinal 3, the fourth
            // name is marked and selectedIndex becomes 3.
            if (code != null && i == LanguageUtils.Language.fromCode(code).ordinal()) {
                item.selected = true;
                selectedIndex = i;
            } else if (code == null && i == 1) {
                item.selected = true;
                selectedIndex = i;
            }
            items.add(item);
        }
        setData(items);
    }

    @Override
    protected void onBindItem(LanguageViewHolder holder, LanguageItem item) {
        holder.nameTv.setText(item.name);
        if (item.selected) {
            holder.chooseIv.setVisibility(View.VISIBLE);
            // The red circle drawable is recoloured to themeColor before it is shown.
            holder.chooseIv.setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.system_persinalize_themecolor_cricle_red, themeColor));
        } else {
            holder.chooseIv.setVisibility(View.GONE);
        }
    }

    public void setSelectedLanguage(int pos) {
        // Choosing the row that is already selected does nothing. Otherwise every item's flag is
        // rewritten so that at most one is set, and then the list redraws. pos is not
        // range-checked, so an out-of-range value clears every mark.
        if (pos != selectedIndex) {
            for (int i = 0; i < items.size(); ++i) {
                items.get(i).selected = i == pos;
            }
            selectedIndex = pos;
            notifyDataChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.language_item;
    }

    @Override
    protected LanguageViewHolder createViewHolder(View itemView) {
        return new LanguageViewHolder(itemView);
    }

    public class LanguageItem {
        String name;
        boolean selected;
    }

    public class LanguageViewHolder extends BaseViewHolder {
        @BindView(R.id.rightImage)
        ImageView rightImage;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.chooseIv)
        ImageView chooseIv;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
