/*
 * Answers the athlete-mode confirmation dialog for one switch: confirming checks the switch it was
 * built with, while cancelling changes nothing, so the switch keeps its previous state.
 */
package com.tormenix.app.user.view.activity;

import com.tormenix.app.other.widget.switchbutton.XSwitchButton;

import dialog.AthleteModeDialog;

class AthleteDialogListener implements AthleteModeDialog.Listener {
    final SetAthleteModeActivity activity;
    final XSwitchButton button;

    AthleteDialogListener(SetAthleteModeActivity setAthleteModeActivity, XSwitchButton xSwitchButton) {
        this.activity = setAthleteModeActivity;
        this.button = xSwitchButton;
    }

    @Override
    public void onConfirm() {
        this.button.setChecked(true);
    }

    @Override
    public void onCancel() {
    }
}
