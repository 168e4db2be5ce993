package app.user.presenter;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.base.SimpleObserver;
import com.tormenix.app.domain.base.exception.BizErrorException;

import app.promo.UserApi;

import app.callback.LoadingView;

import util.ToastUtils;

/**
 * setView must run first, since every callback reads view.
 */
public class RegisterPresenter {
    LoadingView view;
    UserApi userApi = new UserApi();

    public void sendAuthCode(String register) {
        userApi.sendAuthCode(register)
                .subscribe(new SimpleObserver<JsonObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof BizErrorException) {
                            ToastUtils.showToast(view.getContext(), e.getMessage());
                        } else {
                            ToastUtils.showToastRes(view.getContext(), R.string.auth_code_send_failure);
                        }
                        // hideLoading is called only on the error path.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(JsonObject register) {
                        // status_code must be present. status_message is read only when the status
                        // is not "20000".
                        String status = register.get("status_code").getAsString();
                        if (status.equals("20000")) {
                            ToastUtils.showToastRes(view.getContext(), R.string.auth_code_send_success);
                        } else {
                            ToastUtils.showToast(view.getContext(), register.get("status_message").getAsString());
                        }
                        // showLoading follows the toast on both the success and non-success
                        // branches.
                        view.showLoading();
                    }
                });
    }

    public void verifyCode(String account, String code) {
        userApi.verifyCode(account, code)
                    .subscribe(new SimpleObserver<JsonObject>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Both branches show the same codeIsError text. onCodeInvalid then
                            // runs for every error.
                            if(e instanceof BizErrorException){
                                ToastUtils.showToastRes(view.getContext(), R.string.RegisterViewController_codeIsError);
                            } else {
                                ToastUtils.showToastRes(view.getContext(), R.string.RegisterViewController_codeIsError);
                            }

                            view.onCodeInvalid();
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            String status = response.get("status_code").getAsString();
                            if (status.equals("20000")) {
                                // The "id" field is passed on as the token, and only when the
                                // status is "20000".
                                String token = response.get("id").getAsString();
                                view.onCodeVerified(token);
                            } else {
                                // Here onCodeInvalid runs before the toast, the reverse of the
                                // onError order.
                                view.onCodeInvalid();
                                ToastUtils.showToastRes(view.getContext(), R.string.RegisterViewController_codeIsError);
                            }
                        }
                    });
    }

    public void changeData(String token, String account, String password) {
        userApi.changeData(token, account, password)
                .subscribe(new SimpleObserver() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The raw exception message is shown for every failure, network errors
                        // included.
                        ToastUtils.showToast(view.getContext(), e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showToastRes(view.getContext(), R.string.change_data);
                        // showEmpty follows the change_data toast.
                        view.showEmpty();
                    }
                });
    }

    public void setView(LoadingView view) {
        this.view = view;
    }
}
