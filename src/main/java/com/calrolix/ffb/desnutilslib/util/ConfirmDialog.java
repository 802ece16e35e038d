/*
 * Builds its content in code: a vertical layout holding the message text and two buttons that
 * start hidden. The buttons use the ids button1 and button2. setPositiveButton and
 * setNegativeButton fill in a button's text and listener and make it visible. A button that is
 * never set stays GONE and takes no space.
 */
package com.calrolix.ffb.desnutilslib.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message and up to two buttons, which appear once they are set (ids
 * android.R.id.button1 and button2).
 */
public class ConfirmDialog extends Dialog {
    private final Button positiveButton;
    private final Button negativeButton;

    public ConfirmDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The padding values are raw pixels, not dp.
        layout.setPadding(32, 16, 32, 16);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        layout.addView(messageView);
        // The positive button is added first, so it sits above the negative one in the vertical
        // layout.
        positiveButton = addButton(layout, android.R.id.button1);
        negativeButton = addButton(layout, android.R.id.button2);
        setContentView(layout);
    }

    private static Button addButton(LinearLayout layout, int id) {
        Button button = new Button(layout.getContext());
        button.setId(id);
        button.setVisibility(View.GONE);
        layout.addView(button);
        return button;
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveButton, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeButton, text, listener);
    }

    /**
     * Calling it again replaces the text and listener; the button stays visible.
     */
    private static void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
