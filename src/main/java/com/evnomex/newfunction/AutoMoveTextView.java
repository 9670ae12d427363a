package com.evnomex.newfunction;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The banner's text: startScroll() moves it from the right edge out to the left; when one pass is
 * done the notice manager rotates to the next notice. The text is drawn with the view's paint, in
 * the colour that the notice manager gives the notice's level.
 */
public class AutoMoveTextView extends TextView implements Runnable {
    private Handler handler = new Handler();
    private float offset;

    public AutoMoveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startScroll() {
        handler.removeCallbacks(this);
        offset = 0;
        handler.post(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawText(getText().toString(), getPaddingLeft(), getBaseline(), getPaint());
    }

    public void run() {
        float passLength = getWidth() + getPaint().measureText(getText().toString());
        scrollTo((int) (offset - getWidth()), 0);
        offset += 2;
        if (offset > passLength) {
            NoticeManager.getInstance().getHandler().sendEmptyMessage(NoticeManager.MSG_ROTATE);
        } else {
            handler.postDelayed(this, 20);
        }
    }
}
