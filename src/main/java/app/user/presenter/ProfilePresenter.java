package app.user.presenter;

import app.callback.SettingsView;
import app.promo.ApiClient;

public class ProfilePresenter {
    ApiClient apiClient = new ApiClient();

    SettingsView settingsView;

    public void setSettingsView(SettingsView settingsView) {
        this.settingsView = settingsView;
    }
}
