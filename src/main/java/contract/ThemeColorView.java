package contract;

import java.util.List;

import com.tormenix.app.system.model.ThemeColorModel;

/** The theme colour picker screen: shows the colours the user can choose from. */
public interface ThemeColorView {

    void showThemeColors(List<ThemeColorModel> colors);
}
