/*
 * Leaves a gap of the given height after each RecyclerView child and fills it with the colour.
 * getItemOffsets makes the room, and onDraw paints each attached child's gap before the children
 * are drawn.
 */
package com.norsalia.users.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Lines of the given height and colour after each item: below it (VERTICAL) or right of it. */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final boolean vertical;
    private final Paint paint = new Paint();

    public ItemDecoration(int height, int color, int orientation) {
        this.height = height;
        // Any orientation other than LinearLayoutManager.VERTICAL is treated as horizontal.
        this.vertical = orientation == LinearLayoutManager.VERTICAL;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom side, or only the right side, gets the gap. With height 2 in a vertical
        // list, each child is pushed 2 px down from the one before it.
        outRect.set(0, 0, vertical ? 0 : height, vertical ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (vertical) {
                // The rectangle starts at the child's bottom edge, which is the gap getItemOffsets
                // reserved, and spans the child's width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + height, child.getBottom(), paint);
            }
        }
    }
}
