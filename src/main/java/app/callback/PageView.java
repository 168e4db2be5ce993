/*
 * A view type that adds no members of its own to BaseView.
 */
package app.callback;

import mvp.BaseView;

public interface PageView extends BaseView {

}
