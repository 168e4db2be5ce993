/*
 * Lists thirteen language names and marks at most one of them as chosen. The constructor builds a
 * LanguageItem for each name and marks the language saved in SpHelper, or index 1 when none is
 * saved. selectLanguage moves the mark and redraws the list, and bindLanguage shows a check mark,
 * tinted with the theme color, only on the marked row.
 */
package com.torravel.foreign.system.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravel.foreign.base.view.adapter.BaseListAdapter;
import com.torravel.foreign.domain.util.sp.SpHelper;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.system.view.behavior.LanguageType;
import com.dravanex.tormenix.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends BaseListAdapter {

    Context context;
    int themeColor;
    /**
     * Position of the marked row; it stays 0 when the saved code matches none of the thirteen
     * positions.
     */
    private int selectedIndex;
    private boolean enabled;
    private List<LanguageItem> items;

    public LanguageAdapter(Context context, SpHelper spHelper, boolean enabled, int themeColor) {
        this.context = context;
        this.themeColor = themeColor;
        String[] array = new String[]{"English", "中文(简体)", "中文(繁體)", "한국어","日本語","Deutsch","Français","Русский","español","português","العربية","Čeština","Italiano"};
        this.enabled = enabled;
        items = new ArrayList<>(array.length);
        String lang = spHelper.getString("sp_key_language", null, true);
        for (int i = 0; i< array.length;i++) {
            LanguageItem item = new LanguageItem();
            item.name = array[i];
            item.selected = false;
            // The enum's ordinal is matched against the array position, so the array order must
            // follow the enum order; a code whose ordinal is 13 or more marks nothing.
            if(lang != null && i == LanguageType.Language.fromCode(lang).ordinal()) {
                item.selected = true;
                selectedIndex = i;
            } else if (lang == null && i == 1){
                // 未保存语言时默认选中索引为1的项
                item.selected = true;
                selectedIndex = i;
            }
            items.add(item);
        }
        setItems(items);
    }

    /**
     * Re-marks the list so only index is selected, then redraws; moving from 1 to 3, for example,
     * clears item 1 and sets item 3. Passing the current index does nothing, and an index outside
     * the list clears every mark.
     */
    public void selectLanguage(int index){
        if(index != selectedIndex) {
            for (int j = 0; j < items.size(); j++) {
                items.get(j).selected = (j == index);
            }
            selectedIndex = index;
            notifyDataSetChanged();
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.language_item;
    }

    protected LanguageViewHolder newViewHolder(final View view) {
        return new LanguageViewHolder(view);
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView) {
        return newViewHolder(itemView);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, Object item) {
        bindLanguage((LanguageViewHolder)holder, (LanguageItem) item);
    }

    protected void bindLanguage(LanguageViewHolder holder,LanguageItem item){
        holder.nameTv.setText(item.name);

        // Visibility is set in both branches so a recycled row drops a stale check mark; the
        // tinted bitmap is rebuilt on each bind of the marked row.
        if(item.selected){
            holder.chooseIv.setVisibility(View.VISIBLE);
            Bitmap bitmap = ImageUtils.getTintedBitmap(context,R.drawable.system_persinalize_themecolor_cricle_red,themeColor);
            holder.chooseIv.setImageBitmap(bitmap);
        }else{
            holder.chooseIv.setVisibility(View.GONE);
        }
    }

    public class LanguageViewHolder extends BaseViewHolder{
        @Bind(R.id.nameTv)
        TextView nameTv;
        @Bind(R.id.chooseIv)
        ImageView chooseIv;
        @Bind(R.id.rightImage)
        ImageView rightImage;

        public LanguageViewHolder(View view){
            super(view);
            ButterKnife.bind(LanguageViewHolder.this, view);
        }

    }
    public class LanguageItem{
        String name;
        boolean selected;
    }
}
