package app.promo;

import stream.RxStream;
import quavivel.RxSchedulerBase;
import service.UserService;
import utils.PasswordUtils;

/**
 * The account calls of the change-password screen, run off the main thread with the reply on it.
 */
public class ApiClient extends RxSchedulerBase {
    private final UserService userService = new UserService();

    /** Sends both passwords encrypted; emits true once the server has changed the password. */
    public RxStream<Boolean> changePassword(String oldPassword, String newPassword) {
        return applySchedulers(userService.changePassword(PasswordUtils.encrypt(oldPassword), PasswordUtils.encrypt(newPassword))
                .map(reply -> true));
    }
}
