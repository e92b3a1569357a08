/*
 * Turns raw touches on a RecyclerView into item click and long-click callbacks. Events are fed
 * through a GestureDetector, and each touch point is mapped to the child view under it and that
 * child's adapter position. Taps are reported from onInterceptTouchEvent, and long presses from
 * the detector's onLongPress.
 */
package com.dalvavik.merrychristmasstickerwastickerswishfestivalstickerssantanewyear;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;


    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

        public void onLongItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        // onSingleTapUp returns true so that the detector's onTouchEvent returns true only for the
        // up event that ends a tap. The click check in onInterceptTouchEvent relies on this.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && mListener != null) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) when the
                    // child has no current adapter position, so listeners may receive -1.
                    mListener.onLongItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // only a completed single tap counts as an item click
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));

            // Claiming the up event routes the rest of the gesture to this listener's onTouchEvent
            // instead of to the child.
            return true;
        }

        return false;
    }

    /**
     * Left empty because clicks are already handled during interception.
     */
    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
