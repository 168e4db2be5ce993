/*
 * Item decoration for a grid RecyclerView that spreads a gap between columns, mirrors it for
 * Arabic, and adds a top gap to every row after the first. The gap width depends on the adapter
 * position and the screen width.
 */
package widget;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import prefs.SpStore;

import language.LanguageManager;

import com.yolanda.health.qnbaselibrary.utils.ScreenUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    public GridSpacingDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        try {
            int totalWidth;
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount; //计算列数

            // Positions 0 to 11 share a gap of screen width minus 270dp; later items use 15dp.
            if (position <= 11) {
                totalWidth = ScreenUtils.getScreenWidth() - DimensionUtils.dp2px(270);
            } else {
                totalWidth = DimensionUtils.dp2px(15);
            }
            String sysLang = SpStore.getInstance().getString("sp_key_language", "", true);
            if (sysLang.equals(LanguageManager.LanguageType.ARABIC_TRAD_TYPE.languageTag) || sysLang.equals("ar")) {
                //阿拉伯语时左右边距镜像
                outRect.right = totalWidth * column / spanCount;
                outRect.left = totalWidth - totalWidth * (column + 1) / spanCount;
            } else {
                //每个item左右边距
                outRect.left = totalWidth * column / spanCount;
                outRect.right = totalWidth - totalWidth * (column + 1) / spanCount;
            }

            if (position >= spanCount) {
                //非首行设置顶部间距
                outRect.top = (ScreenUtils.getScreenWidth() - DimensionUtils.dp2px(230)) / 7;
            }
        } catch (Exception e) {
            // Any exception is printed, and the offsets set before it are kept.
            e.printStackTrace();
        }
    }
}
