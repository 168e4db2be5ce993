/*
 * Drives the login screen through a LoginCallbacks view: it picks which login form to show from
 * the register-state stream, and sends account checks and logins through UserApi. On a successful
 * login it navigates onward and stores the account under login_account in SpStore. checkAndLogin
 * can run a registration check first, gated by FeatureFlags, and otherwise goes straight to login.
 * setView or attach must run before any other call, because method bodies and observer
 * constructors read view directly.
 */
package app.user.presenter;

import android.content.SharedPreferences;
import android.os.Handler;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.base.BaseObserver;
import com.tormenix.app.domain.base.exception.BizErrorException;

import app.promo.UserApi;
import app.promo.BannerViewModel;

import app.settings.FeatureFlags;

import login.LoginCallbacks;

import prefs.SpStore;

import io.reactivex.disposables.Disposable;

import toast.ToastUtils;

import analytics.Analytics;

public class LoginPresenter {

    private UserApi userApi = new UserApi();
    private LoginCallbacks view;
    /**
     * Shared SpStore singleton; login writes login_account to it, while clearUpgradeData works on
     * the store passed in rather than this field.
     */
    SpStore spStore = SpStore.getInstance();

    private BannerViewModel bannerViewModel = new BannerViewModel();

    public void init() {

    }

    /**
     * Each call adds a new subscription to judgeRegister, and every value it emits re-selects the
     * visible form.
     */
    public void observeLoginState() {
        bannerViewModel.judgeRegister()
                .subscribe(integer -> handleLoginState(integer));
    }

    /**
     * 1 shows the phone form, 2 the email form, and any other value, such as 0 or 3, the account
     * form; a null value throws NullPointerException when unboxed for the comparison.
     */
    private void handleLoginState(Integer loginState) {
        if (loginState == 1) {
            view.showPhoneLogin();
        } else if (loginState == 2) {
            view.showEmailLogin();
        } else {
            view.showAccountLogin();
        }
    }

    public void checkAccount(String register) {
        // Any value reaching onNext counts as success, and the response body is not inspected
        // before navigating and logging the event. Errors show the server's message for
        // BizErrorException and the generic bad_network text for anything else, each after
        // BaseObserver's own handler has run.
        userApi.checkAccount(register)
                .subscribe(new BaseObserver<JsonObject>(view.getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof BizErrorException) {
                            ToastUtils.showToast(view.getContext(), e.getMessage());
                        } else
                            ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.bad_network));
                    }

                    @Override
                    public void onNext(JsonObject object) {
                        super.onNext(object);
                        view.navigateAfterLogin();
                        Analytics.trackEvent("hr", "登录成功");
                    }
                });
    }

    public void login(final String account, final String userPassword) {
        // Country code of the device's current locale, for example "US" for en_US; Locale returns
        // an empty string when the locale has no country, and that is sent as is.
        String country = view.getContext().getResources().getConfiguration().locale.getCountry();

        userApi.login(account, userPassword, country)
                .subscribe(new BaseObserver<JsonObject>(view.getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof BizErrorException) {
                            ToastUtils.showToast(view.getContext(), e.getMessage());
                        } else {
                            ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.bad_network));
                        }
                    }

                    @Override
                    public void onNext(JsonObject user) {
                        Analytics.trackEvent("hr", "登录成功");
                        // A reactivated account shows a notice first, so the next page waits a second
                        long delay = 0L;
                        if (user.has("cooling_period_flag")) {
                            // Only a cooling_period_flag of exactly 1 shows the reactivation toast
                            // and sets the one-second delay; a missing key or any other value
                            // keeps the delay at 0.
                            int coolingStatus = user.get("cooling_period_flag").getAsInt();
                            if (coolingStatus == 1) {
                                ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.reactiveted_app_account));
                                delay = 1000;
                            }
                        }

                        // The no-argument Handler posts to the Looper of the thread running
                        // onNext, so even a delay of 0 defers navigation and the account write to
                        // a later message rather than running them inline.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.navigateAfterLogin();
                                SharedPreferences.Editor editor = spStore.edit();

                                editor.putString("login_account", account);
                                editor.commit();
                            }
                        }, delay);
                    }
                });
    }

    /**
     * A failed registration check ends in onError, which only delegates to BaseObserver, so no
     * login is attempted in that case; with the flag off the login is sent directly.
     */
    public void checkAndLogin(final String account, final String userPassword) {
        if(FeatureFlags.INSTANCE.isRegisterCheckEnabled()){
            userApi.checkRegistered(account)
                    .subscribe(new BaseObserver<JsonObject>(view.getContext()) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onNext(JsonObject user) {
                            // Only a successful check with the flag set stops the login
                            if (user.has("status_code")) {
                                // Worked cases: status_code "20000" with only_rh_register_flag 1
                                // shows the empty state; "20000" with the flag 0 or absent logs
                                // in; any other status code, or none at all, also logs in. The
                                // code is compared as a string.
                                boolean success = "20000".equals(user.get("status_code").getAsString());
                                if (success) {
                                    if (user.has("only_rh_register_flag")) {
                                        boolean registeredByOtherApp = user.get("only_rh_register_flag").getAsInt() == 1;
                                        if (registeredByOtherApp) {
                                            view.showEmptyState();
                                        } else {
                                            login(account, userPassword);
                                        }
                                    } else {
                                        login(account, userPassword);
                                    }
                                } else {
                                    login(account, userPassword);
                                }
                            } else {
                                login(account, userPassword);
                            }
                        }
                    });
        }else {
            login(account, userPassword);
        }

    }

    public void setView(LoginCallbacks view) {
        this.view = view;
    }

    /** Same as setView (the login screen's spelling). */
    public void attach(LoginCallbacks view) {
        setView(view);
    }

    /** Forgets the version the user was offered (and declined) before this upgrade. */
    public void clearUpgradeData(SpStore store) {
        // The same two keys are removed from both the regular and the persistent editor; apply
        // queues each write asynchronously, unlike the commit calls in login.
        store.edit().remove("key_newer_version").remove("key_new_version").apply();
        store.editPersistent().remove("key_newer_version").remove("key_new_version").apply();
    }

    public void onRegisterClick() {
        view.gotoRegister();
    }
}
