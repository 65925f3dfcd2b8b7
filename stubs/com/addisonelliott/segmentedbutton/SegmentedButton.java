// Stand-in for the SegmentedButton library's com.addisonelliott.segmentedbutton.SegmentedButton (not served by the
// registry): one button of a SegmentedButtonGroup; it shows its text and, while selected, a filled highlight.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class SegmentedButton extends AppCompatTextView {

    private final Paint highlight = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isSelected()) {
            int color = getCurrentTextColor();
            highlight.setColor(Color.argb(48, Color.red(color), Color.green(color), Color.blue(color)));
            float radius = getHeight() / 2f;
            canvas.drawRoundRect(0f, 0f, getWidth(), getHeight(), radius, radius, highlight);
        }
        super.onDraw(canvas);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }
}
