// Stand-in for com.mobile.common.widget.view.SwitchButton (a switch widget library not served by the registry):
// a CompoundButton whose checked state shows as an on/off switch.
package com.mobile.common.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
