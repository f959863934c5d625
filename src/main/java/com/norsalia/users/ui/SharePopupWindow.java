/*
 * Builds a bottom sheet with one centred, padded text row for each entry of the share_items string
 * array. A tap closes the sheet, then sends the row's index to OnShareClickListener, so the order
 * of the array sets the ids the listener receives.
 */
package com.norsalia.users.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norsalia.users.R;

/** The share sheet: forum (id 0), WeChat (1), Moments (2), QQ (3), QZone (4). */
public class SharePopupWindow extends PopupWindow {

    public interface OnShareClickListener {
        void onClick(int id);
    }

    public SharePopupWindow(Context context, final OnShareClickListener listener) {
        super(context);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        // The number of rows and their order come from this resource; an id is just a row's
        // position in it.
        String[] items = context.getResources().getStringArray(R.array.share_items);
        // The padding is 14 dp in pixels; at density 2 it is 28 px on each side. The cast
        // truncates it.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            // A final copy of the index, because the anonymous listener cannot capture the
            // changing loop variable.
            final int id = i;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is closed before the listener runs, so a listener that opens
                    // another window does not open it under this sheet.
                    dismiss();
                    listener.onClick(id);
                }
            });
            sheet.addView(item);
        }
        setContentView(sheet);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // The transparent background lets the white sheet show as is.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
