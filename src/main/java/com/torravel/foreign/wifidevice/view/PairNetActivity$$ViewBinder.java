/*
 * Attaches the pairing screen's views to `PairNetActivity` fields by id and wires two buttons to
 * its handlers. The reconnect button calls `resetPairClick` and the change-password button calls
 * `modifyClick`. The layout id `wifiName` fills the field `name`. Unbind nulls all seven fields.
 */
package com.torravel.foreign.wifidevice.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class PairNetActivity$$ViewBinder<T extends com.torravel.foreign.wifidevice.view.PairNetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing view reports both
        // users of this id.
        view = finder.findRequiredView(source, R.id.resetConnectBtn, "field 'resetConnectBtn' and method 'resetPairClick'");
        target.resetConnectBtn = finder.castView(view, R.id.resetConnectBtn, "field 'resetConnectBtn'"); 
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not start pairing twice.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetPairClick();
            }
          }
            );
        // Same pattern as the reconnect button: one lookup serves both the field and the click
        // handler.
        view = finder.findRequiredView(source, R.id.modifyPwdBtn, "field 'modifyPwdBtn' and method 'modifyClick'");
        target.modifyPwdBtn = finder.castView(view, R.id.modifyPwdBtn, "field 'modifyPwdBtn'"); 
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modifyClick();
            }
          }
            );
        view = finder.findRequiredView(source, R.id.resetConnectLy, "field 'resetConnectLy'");
        target.resetConnectLy = finder.castView(view, R.id.resetConnectLy, "field 'resetConnectLy'"); 
        // The view id and the field name differ here; renaming either side means editing both
        // strings and the cast.
        view = finder.findRequiredView(source, R.id.wifiName, "field 'name'");
        target.name = finder.castView(view, R.id.wifiName, "field 'name'"); 
        view = finder.findRequiredView(source, R.id.judgeHasMac, "field 'judgeHasMac'");
        target.judgeHasMac = finder.castView(view, R.id.judgeHasMac, "field 'judgeHasMac'"); 
        view = finder.findRequiredView(source, R.id.wifiStatusTv, "field 'wifiStatusTv'");
        target.wifiStatusTv = finder.castView(view, R.id.wifiStatusTv, "field 'wifiStatusTv'"); 
        view = finder.findRequiredView(source, R.id.lvCircularRing, "field 'lvCircularRing'");
        target.lvCircularRing = finder.castView(view, R.id.lvCircularRing, "field 'lvCircularRing'"); 
    }

    @Override
    public void unbind(T target) {
        // Listeners set in `bind` stay on the views; only the activity's references are cleared.
        target.resetConnectBtn = null;
        target.modifyPwdBtn = null;
        target.resetConnectLy = null;
        target.name = null;
        target.judgeHasMac = null;
        target.wifiStatusTv = null;
        target.lvCircularRing = null;
    }
}
