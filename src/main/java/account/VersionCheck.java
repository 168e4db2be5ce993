package account;

import prefs.SpStore;

/** Whether the signed-in account has gone through this app version's upgrade step. */
public final class VersionCheck {

    private VersionCheck() {
    }

    public static final class Status {

        private Status() {
        }

        /**
         * True when the version stored at the last completed start ("key_version_code") is this
         * version, i.e. no upgrade notice is due.
         */
        public static boolean isVersionValid() {
            return !SpStore.getInstance().isVersionChanged();
        }
    }
}
