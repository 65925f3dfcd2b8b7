// Stand-in for the SegmentedButton library's com.addisonelliott.segmentedbutton.SegmentedButtonGroup (not served by the
// registry): a horizontal row of SegmentedButton children; one is selected; a tap selects it and tells the listener.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private int position;
    private OnPositionChangedListener onPositionChangedListener;

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        final int index = indexOfChild(child);
        child.setOnClickListener(v -> {
            int tapped = indexOfChild(v);
            if (tapped != position) {
                setPosition(tapped, true);
                if (onPositionChangedListener != null) {
                    onPositionChangedListener.onPositionChanged(tapped);
                }
            }
        });
        child.setSelected(index == position);
    }

    public int getPosition() {
        return position;
    }

    /** Selects the button at position; animate is accepted but the change is shown at once. */
    public void setPosition(int position, boolean animate) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.onPositionChangedListener = listener;
    }
}
