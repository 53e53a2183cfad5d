/*
 * Maps the checked radio button in MySteamActivity to a SteamLauncher default open mode, which is
 * stored statically.
 */
package com.nortavan.frogfly.nortavan_android;

import android.widget.RadioGroup;

import com.nortavan.frogfly.nortavan_android.support.SteamLauncher;

class SteamRadioListener implements RadioGroup.OnCheckedChangeListener {

    final MySteamActivity activity;

    SteamRadioListener(MySteamActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The default radio selects mode 1, the Steam radio mode 0 and the dialog radio mode 2;
        // any other id, including -1 when the group is cleared, falls back to 0.
        if(checkedId == R.id.openInDefaultModeRadio) {
            SteamLauncher.setDefaultOpenMode(1);
        }
        else if(checkedId == R.id.openInSteamModeRadio) {
            SteamLauncher.setDefaultOpenMode(0);
        }
        else if(checkedId == R.id.openInDialogRadio){
            SteamLauncher.setDefaultOpenMode(2);
        }
        else
            SteamLauncher.setDefaultOpenMode(0);
    }
}
