/*
 * Shows a BankInfoAdapter's items as the displayed values of a NumberPicker, and uses the picker's
 * value as the selected index. setViewAdapter fills the wheel and getCurrentItem reads the index
 * back.
 */
package com.midano.qmwallet.myview.kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.midano.qmwallet.Adapter.BankInfoAdapter;

/**
 * A vertical wheel of text items.
 */
public class WheelView extends NumberPicker {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setViewAdapter(BankInfoAdapter adapter) {
        // There is always at least one slot: with zero items the wheel shows a single blank entry
        // and its range is 0..0.
        String[] items = new String[Math.max(adapter.getCount(), 1)];
        items[0] = "";
        for (int i = 0; i < adapter.getCount(); i++) {
            items[i] = adapter.getItem(i);
        }
        // The old values are cleared first so that changing the range never meets a values array
        // of the previous length.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setWrapSelectorWheel(false);
        // NumberPicker clamps this into 0..items.length-1, so an index past the end selects the
        // last item.
        setValue(adapter.getCurrentItem());
    }

    public void setWheelBackground(int colorResId) {
        setBackgroundResource(colorResId);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
