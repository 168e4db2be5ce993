package app.callback;

import android.content.Context;

import mvp.BaseView;

/**
 * The profile and registration screens' view type; presenters reach the screen's context through it.
 */
public interface ProfileView extends BaseView {

    Context getContext();

}
