package app.callback;

import mvp.BaseView;

/**
 * Adds nothing to BaseView; it only gives the profile screen its own view type.
 */
public interface ProfileView extends BaseView {

}
