/*
 * Screen contract for family members: empty state, member refresh, invite toggling and removal
 * confirmation.
 */
package app.callback;

import android.content.Context;

public interface FamilyMemberView {

    void showEmptyState();

    Context getContext();

    void refreshMembers();

    void showInvite();

    void hideInvite();

    void showRemoveConfirm();
}
