/*
 * Contract for a user detail screen: it shows one user model, handles back, starts activities,
 * exposes its context and closes itself.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;

import com.tormenix.app.user.model.UserModel;

import mvp.BaseView;

public interface UserDetailView extends BaseView {

    void showUser(UserModel model);

    void onBack();

    Context getContext();

    void startActivity(Intent intent);

    void finish();
}
