package presenter;

import android.graphics.Color;

import com.tormenix.app.system.model.ThemeColorModel;

import java.util.ArrayList;
import java.util.List;

import contract.ThemeColorView;

/**
 * Offers the theme colours the user can pick, in the order of the colour grid (the stored
 * "theme_color_index" is a position in it).
 */
public class ThemeColorPresenter {

    private static final String[] COLORS = {
            "#0078cb", "#03a9f4", "#006baf", "#89ce5c", "#ff7143", "#d14683", "#9b539c",
            "#00ca9d", "#ffa827", "#8682a5", "#f64c73", "#f194bd", "#30308a"
    };

    private ThemeColorView view;

    public void attachView(ThemeColorView view) {
        this.view = view;
    }

    public void loadColors() {
        List<ThemeColorModel> list = new ArrayList<>(COLORS.length);
        for (String hex : COLORS) {
            ThemeColorModel model = new ThemeColorModel();
            model.color = Color.parseColor(hex);
            list.add(model);
        }
        if (view != null) {
            view.showThemeColors(list);
        }
    }
}
