package account;

import repository.UserRepository;

/**
 * Answers account questions for the repositories: whether a logged-in account user is stored.
 */
public class AccountHelper {

    /** True when the local user table holds an account user (user type 0, account type 0). */
    public boolean hasAccountUser() {
        return new UserRepository().hasAccountUser();
    }
}
