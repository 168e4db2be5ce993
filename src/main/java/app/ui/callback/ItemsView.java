package app.ui.callback;

import android.content.Context;

import goal.GoalData;

/**
 * View of the set-goal screen: SetGoalPresenter hands it the latest measurement with the ruler
 * items to show, and closes it once a goal is saved.
 */
public interface ItemsView {
    Context getContext();

    void showItems(GoalData goalData);

    /** Called after the goal is stored; the view announces it and closes. */
    void onGoalSaved();

    void finish();
}
