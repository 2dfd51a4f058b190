// Stand-in for the travijuu NumberPicker widget (com.travijuu.numberpicker.library, not served here):
// a row of a minus button, the value and a plus button. The value stays within [min, max]; the
// children carry the tags "decrement", "display" and "increment" (findViewWithTag).
package com.travijuu.numberpicker.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPicker extends LinearLayout {
    private int mMin = 0;
    private int mMax = 999999;
    private int mValue = 1;
    private TextView mDisplay;

    public NumberPicker(Context context) {
        super(context);
        init(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button decrement = new Button(context);
        decrement.setText("-");
        decrement.setTag("decrement");
        decrement.setOnClickListener(v -> setValue(mValue - 1));
        // The display is a plain TextView in this stub, so the value changes only through the two
        // buttons or setValue, unlike the library's NumberPicker, whose display is an EditText
        // that also takes a typed value.
        mDisplay = new TextView(context);
        mDisplay.setGravity(Gravity.CENTER);
        mDisplay.setTag("display");
        Button increment = new Button(context);
        increment.setText("+");
        increment.setTag("increment");
        increment.setOnClickListener(v -> setValue(mValue + 1));
        addView(decrement, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mDisplay, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(increment, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setValue(mValue);
    }

    public void setMin(int min) {
        mMin = min;
        setValue(mValue);
    }

    public void setMax(int max) {
        mMax = max;
        setValue(mValue);
    }

    public int getValue() {
        return mValue;
    }

    /** Clamped to [min, max]. */
    public void setValue(int value) {
        mValue = Math.max(mMin, Math.min(mMax, value));
        mDisplay.setText(String.valueOf(mValue));
    }
}
