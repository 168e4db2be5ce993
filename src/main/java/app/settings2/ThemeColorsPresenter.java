/*
 * Builds a fixed palette of thirteen theme colours from hex strings and hands it to a
 * ThemeColorView in the listed order.
 */
package app.settings2;

import android.graphics.Color;

import com.tormenix.app.system.model.ThemeColorModel;

import java.util.ArrayList;
import java.util.List;

import contract.ThemeColorView;

public class ThemeColorsPresenter {
    private ThemeColorView view;

    public void loadColors() {
        String colors = "#0078cb,#03a9f4,#006baf,#89ce5c,#ff7143,#d14683,#9b539c,#00ca9d,#ffa827,#8682a5,#f64c73,#f194bd,#30308a";
        String[] hexArray = colors.split(",");
        List<ThemeColorModel> list = new ArrayList<>(hexArray.length);
        for (String c : hexArray) {
            ThemeColorModel m = new ThemeColorModel();
            // Color.parseColor reads each six-digit #rrggbb entry as a fully opaque ARGB int and
            // throws IllegalArgumentException on a string it cannot parse.
            m.color = Color.parseColor(c);
            list.add(m);
        }

        view.showThemeColors(list);
    }

    public void setView(ThemeColorView view) {
        this.view = view;
    }
}
