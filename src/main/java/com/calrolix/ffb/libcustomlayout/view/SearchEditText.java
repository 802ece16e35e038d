package com.calrolix.ffb.libcustomlayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The search field of a search screen.
 */
public class SearchEditText extends EditText {
    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
