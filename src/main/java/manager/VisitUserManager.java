/*
 * Eager singleton holding the visiting-user list by reference; getVisitUsers returns null before
 * setVisitUsers is called.
 */
package manager;

import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.List;

public class VisitUserManager {

    private List<VisitUser> visitUsers;

    private static final VisitUserManager INSTANCE = new VisitUserManager();

    public static VisitUserManager getInstance() {
        return INSTANCE;
    }

    public List<VisitUser> getVisitUsers() {
        return visitUsers;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getVisitUsers.
     */
    public void setVisitUsers(List<VisitUser> visitUsers) {
        this.visitUsers = visitUsers;
    }

    private VisitUserManager() {

    }
}
