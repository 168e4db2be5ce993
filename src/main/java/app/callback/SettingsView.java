/*
 * A view type that declares nothing beyond what BaseView brings.
 */
package app.callback;

import mvp.BaseView;

public interface SettingsView extends BaseView {

}
