/*
 * Turns a long press on a cell with a non-null item into a drag. The pressed cell follows the
 * finger through translation, and the listener hears the start, every move in screen coordinates
 * and the drop. The cell snaps back on release. Between drags dragItem is null and touch goes to
 * the normal GridView handling; during one, this view takes every event itself.
 */
package com.welviro.dualspace.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A GridView whose app cells can be dragged after a long press; cells with a null item (the add
 * cell) are not dragged.
 */
public class DragGridView extends GridView implements AdapterView.OnItemLongClickListener {

    public interface DragListener {
        void onDragStart(Object item);

        /** The finger's position on screen while dragging. */
        void onDragMove(int rawX, int rawY);

        void onDrop(Object item, int rawX, int rawY);
    }

    private DragListener dragListener;
    private Object dragItem;
    private View dragView;
    private float downX;
    private float downY;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(this);
    }

    public final void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = getItemAtPosition(position);
        // Returning false lets the long press go on as a normal one, so the add cell, and grids
        // without a listener, never start a drag.
        if (item == null || dragListener == null) {
            return false;
        }
        dragItem = item;
        dragView = view;
        // Keeps the pager from taking the drag as a page swipe.
        getParent().requestDisallowInterceptTouchEvent(true);
        dragListener.onDragStart(item);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Stored on every down, so the offset below is measured from where this gesture's
            // press began.
            downX = ev.getX();
            downY = ev.getY();
        }
        if (dragItem == null) {
            // No drag in progress, so scrolling and item clicks work as usual.
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Offset from the press point: down at (100, 200) and now at (130, 180) shifts the
                // cell 30 px right and 20 px up.
                dragView.setTranslationX(ev.getX() - downX);
                dragView.setTranslationY(ev.getY() - downY);
                dragListener.onDragMove((int) ev.getRawX(), (int) ev.getRawY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Object item = dragItem;
                // Cleared before onDrop, so the listener sees no drag in progress and the next
                // gesture starts fresh.
                dragItem = null;
                dragView.setTranslationX(0);
                dragView.setTranslationY(0);
                dragListener.onDrop(item, (int) ev.getRawX(), (int) ev.getRawY());
                break;
        }
        // During a drag GridView's own handling never sees the events, so the grid neither scrolls
        // nor fires a click.
        return true;
    }
}
