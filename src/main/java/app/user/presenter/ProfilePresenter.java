/*
 * Turns a string id into a long, asks the message API for that profile, and on each emitted JSON
 * object reads four fields and hands them to the attached profile view. The settings view and the
 * user API client are only stored here.
 */
package app.user.presenter;

import com.google.gson.JsonObject;
import com.tormenix.app.base.BaseObserver;

import app.callback.SettingsView;
import app.promo.UserApi;
import app.promo.MessageApi;

public class ProfilePresenter {
    UserApi apiClient = new UserApi();
    MessageApi messageApi = new MessageApi();

    /**
     * Both setSettingsView and attachView(SettingsView) assign this same field.
     */
    SettingsView settingsView;
    ProfileView profileView;

    public void setSettingsView(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    public void attachView(SettingsView view) {
        setSettingsView(view);
    }

    /**
     * loadProfile delivers to this view; nothing is shown while it is unset.
     */
    public void attachView(ProfileView view) {
        this.profileView = view;
    }

    public void loadProfile(String id) {
        // For example "42" becomes 42L, while "abc" or "" throws NumberFormatException before any
        // request is made.
        messageApi.fetchProfile(Long.valueOf(id)).subscribe(new BaseObserver<JsonObject>() {
            // Each key must be present and non-null, or its getAs-accessor throws.
            @Override
            public void onNext(JsonObject jsonObject) {
                String email = jsonObject.get("email").getAsString();
                String name = jsonObject.get("account_name").getAsString();
                String avatar = jsonObject.get("avatar").getAsString();
                int gender = jsonObject.get("gender").getAsInt();
                // The view is checked when the response arrives, not when the call starts, so a
                // view attached in the meantime still receives it.
                if (profileView != null) {
                    profileView.showProfile(avatar, email, name, gender);
                }
            }
        });
    }
}
