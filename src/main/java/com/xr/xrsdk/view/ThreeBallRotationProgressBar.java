/*
 * Draws three colored balls 120 degrees apart on a circle and spins them by redrawing itself on
 * each animation frame.
 */
package com.xr.xrsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中：三个小球绕中心旋转，可见时才转动
 */
public class ThreeBallRotationProgressBar extends View {
    private static final int[] COLORS = {Color.parseColor("#FF5B2D"), Color.parseColor("#FFB02D"), Color.parseColor("#3F4146")};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;

    public ThreeBallRotationProgressBar(Context context) {
        super(context);
    }

    public ThreeBallRotationProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For a 120x80 view the center is (60,40), the ball radius 10 and the orbit 30, so a ball
        // at the top or bottom just touches the edge.
        float ball = Math.min(cx, cy) / 4f;
        float orbit = Math.min(cx, cy) - ball;
        for (int i = 0; i < COLORS.length; i++) {
            double a = Math.toRadians(angle + i * 120);
            paint.setColor(COLORS[i]);
            canvas.drawCircle(cx + (float) (orbit * Math.cos(a)), cy + (float) (orbit * Math.sin(a)), ball, paint);
        }
        // The loop continues only while the view itself is VISIBLE. At 6 degrees per frame, one
        // turn takes 60 frames. Once the loop stops, another redraw is needed to restart it.
        if (getVisibility() == VISIBLE) {
            angle = (angle + 6) % 360;
            postInvalidateOnAnimation();
        }
    }
}
