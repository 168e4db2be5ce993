package feature;

import config.AppConfig;

/**
 * Whether this version has the account features of the profile screen (a guest registering from
 * it, an account owner changing the password): they come with the account-based model.
 */
public class FeatureChecker {

    public boolean isEnabled() {
        return AppConfig.isNewVersion();
    }
}
