package app.promo;

import com.tormenix.app.user.model.UserModel;
import reactive.Observable;
import schedulers.RxSchedulerBase;
import service.UserService;
import utils.PasswordUtils;

/**
 * The account calls of the change-password screen, run off the main thread with the reply on it.
 */
public class ApiClient extends RxSchedulerBase {
    private final UserService userService = new UserService();
    private final PromoUserViewModel users = new PromoUserViewModel();

    /** Sends both passwords encrypted; emits true once the server has changed the password. */
    public Observable<Boolean> changePassword(String oldPassword, String newPassword) {
        return applySchedulers(userService.changePassword(PasswordUtils.encrypt(oldPassword), PasswordUtils.encrypt(newPassword))
                .map(reply -> true));
    }

    /**
     * Makes the user the account's master user (personType 0, as the server marks the main user)
     * by saving the profile; emits the saved user. unit is the unit the screen shows, not sent.
     */
    public io.reactivex.Observable<UserModel> setMasterUser(UserModel userModel, String unit) {
        userModel.personType = 0;
        return users.editUser(userModel);
    }
}
