/*
 * Wraps a list of strings in the platform's one-line list item layout and remembers the index the
 * wheel should start on. That index is stored as given and never checked against the list size.
 */
package com.midano.qmwallet.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Text items for a WheelView (the bank picker and the address picker); currentItem is the one the
 * wheel shows first.
 */
public class BankInfoAdapter extends ArrayAdapter<String> {
    private final int mCurrentItem;

    public BankInfoAdapter(Context context, ArrayList<String> items, int currentItem) {
        super(context, android.R.layout.simple_list_item_1, items);
        mCurrentItem = currentItem;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }
}
