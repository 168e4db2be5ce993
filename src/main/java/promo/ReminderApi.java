package promo;

import com.google.gson.JsonObject;

import reactive.Observable;
import repository.UserRepository;
import schedulers.RxSchedulerBase;

/**
 * The family request the add-remote-family screen sends, with applySchedulers.
 */
public class ReminderApi extends RxSchedulerBase {

    /**
     * Asks the server to add the user of the account named accountName to this account's users
     * (UserRepository.doAdd); that account's owner is reminded to approve the request.
     */
    public Observable<JsonObject> sendReminder(String accountName) {
        return applySchedulers(new UserRepository().doAdd(accountName));
    }
}
