/*
 * Puts a centred progress bar and a message over a screen's content and switches between four
 * states. Each show method passes one pair to show: loading with no text, or not loading with a
 * message resource, where 0 means no message. bindView must be called before the first show for
 * the content to be hidden and shown along with these states.
 */
package com.norsalia.users.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norsalia.users.R;

/** The loading, empty and error states over a screen's content; the bound view shows only on success. */
public class DefineErrorLayout extends FrameLayout {
    private final ProgressBar progress;
    private final TextView message;
    /**
     * Stays null until bindView is called; until then only this layout's own visibility changes.
     */
    private View content;

    public DefineErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        message = new TextView(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void bindView(View view) {
        content = view;
    }

    public void showLoading() {
        show(true, 0);
    }

    public void showSuccess() {
        show(false, 0);
    }

    public void showEmpty() {
        show(false, R.string.empty_str);
    }

    public void showError() {
        show(false, R.string.error_str);
    }

    private void show(boolean loading, int text) {
        // Success is the one case with no progress and no text. For example, showEmpty passes
        // (false, empty_str), so this layout and the message are visible and the content is gone,
        // while showSuccess passes (false, 0) and hides this layout.
        boolean success = !loading && text == 0;
        setVisibility(success ? GONE : VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        message.setVisibility(text != 0 ? VISIBLE : GONE);
        if (text != 0) {
            message.setText(text);
        }
        // The content is visible only on success, so it never shows under the progress bar or a
        // message.
        if (content != null) {
            content.setVisibility(success ? VISIBLE : GONE);
        }
    }
}
