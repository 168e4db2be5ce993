/*
 * Shows a fixed list of language names with a check mark, tinted in the theme color, on the
 * selected row. The constructor marks the starting selection from the stored language tag.
 * setSelectedLanguage later moves the mark by flipping flags on the same item objects and asking
 * for a redraw.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.image.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import language.LanguageManager;

import preferences.PrefStore;

import recycler.BaseRecyclerAdapter;

public class LanguageAdapter
        extends BaseRecyclerAdapter<LanguageAdapter.LanguageItem, LanguageAdapter.LanguageViewHolder> {

    Context context;
    private boolean checkable;
    /**
     * The same objects handed to the base adapter, so flag changes made here show on the next
     * redraw.
     */
    private List<LanguageItem> items2;
    /**
     * Stays -1 when a stored tag maps to an ordinal past the end of this list. In that case no row
     * is checked.
     */
    private int selectedIndex = -1;
    int themeColor;

    /**
     * themeColor tints the check mark, and prefStore supplies the stored language tag.
     */
    public LanguageAdapter (Context context, PrefStore prefStore, boolean checkable,int themeColor) {
        this.context = context;
        this.themeColor=themeColor;
        // The order must match the LanguageManager.Language ordinals, because a stored tag is
        // matched by comparing its ordinal with the list index.
        String[] names = { "English", "中文(简体)","中文(繁體)", "한국어", "日本語","Deutsch",
                "Français",
                "Русский",
                "español",
                "português",
                "العربية",
                "Čeština",
                "Italiano",
                "Polski",
                "Magyar"};
        this.checkable = checkable;;
        items2 = new ArrayList<>(names.length);
        // A null result means no language has been stored yet, which selects the default row
        // below.
        String languageTagDefault = prefStore.getString("sp_key_language", null, true);
        for (int i = 0; i < names.length; i++) {
            LanguageItem item = new LanguageItem();
            item.name = names[i];
            item.selected = false;
            //默认为中文
            if (languageTagDefault != null && i == LanguageManager.Language.fromLanguageTag(languageTagDefault).ordinal()) {
                item.selected = true;
                selectedIndex = i;
            }else if(languageTagDefault == null && i == 1){//第一次进入且没设置语言 默认中文
                item.selected = true;
                selectedIndex = i;
            }
            items2.add(item);
        }
        // Hands the built list to the base adapter; no row is marked if the stored tag matched no
        // index.
        setItems(items2);
    }

    @Override
    protected LanguageViewHolder createViewHolder(View convertView) {
        return new LanguageViewHolder(convertView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.language_item;
    }

    @Override
    protected void bindViewHolder(LanguageViewHolder holder, LanguageItem item) {
        holder.nameView.setText(item.name);
        if (item.selected) {
            holder.checkView.setVisibility(View.VISIBLE);
            // The check bitmap is rebuilt with the theme color on every bind of the selected row.
            holder.checkView.setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.system_persinalize_themecolor_cricle_red,themeColor));
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
    }


    public void setSelectedLanguage(int index) {
        // Choosing the current index again does nothing and triggers no redraw.
        if (index != selectedIndex) {
            for (int i = 0; i < items2.size(); i++) {
                // Exactly one row ends up checked, or none if index is outside the list. For
                // example, moving from 1 to 3 clears row 1 and sets row 3.
                items2.get(i).selected = i == index;
            }
            selectedIndex = index;
            // One refresh covers both the old and the new row.
            notifyItemsChanged();
        }
    }

    public class LanguageItem {
        String name;
        boolean selected;
    }

    public class LanguageViewHolder extends ViewHolder {

        TextView nameView;
        ImageView checkView;
        ImageView rightIcon;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            nameView = (TextView) itemView.findViewById(R.id.nameTv);
            checkView = (ImageView) itemView.findViewById(R.id.chooseIv);
            rightIcon = (ImageView) itemView.findViewById(R.id.rightImage);
        }
    }
}
