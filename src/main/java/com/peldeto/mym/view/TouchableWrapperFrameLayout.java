/*
 * Calls a listener when a touch begins and when it ends, then passes the event on through normal
 * dispatch so the children still receive it. The listener gets no argument, so it cannot tell a
 * press from a release.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchableWrapperFrameLayout extends FrameLayout {

    private OnTouchListener listener;

    public TouchableWrapperFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableWrapperFrameLayout(Context context) {
        super(context);
    }

    public TouchableWrapperFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onTouch();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onTouch();
                }
                break;
        }
        // The listener is notified first, and the return value comes only from the normal
        // dispatch, so it never consumes the event.
        return super.dispatchTouchEvent(event);
    }


    public interface OnTouchListener {
        void onTouch();
    }
}
