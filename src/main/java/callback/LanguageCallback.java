package callback;

import app.ui.callback.BinderView;
import language.LanguageManager;

/**
 * A screen where the user picks the app language; LanguageCallback.Language is the shared
 * {@link LanguageManager.Language} list.
 */
public interface LanguageCallback extends LanguageManager, BinderView {
}
