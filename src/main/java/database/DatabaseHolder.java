package database;

import com.tormenix.app.domain.user.dao.UserDao;


/** Hands the repositories the DAOs of the app's database session. */
public final class DatabaseHolder {
    public static final DatabaseHolder Instance = new DatabaseHolder();

    private DatabaseHolder() {
    }

    public UserDao getUserDao() {
        return DatabaseManager.INSTANCE.getDaoSession().getUserDao();
    }
}
