/*
 * Works as a plain LinearLayout; percent attributes are ignored.
 */
package android.support.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in: the served percent library (28.0.0) has no PercentLinearLayout. Its one use only
 * shows and hides it, so a plain LinearLayout is enough.
 */
public class PercentLinearLayout extends LinearLayout {
    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
