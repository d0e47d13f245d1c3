/*
 * Draws a hexagon outline whose stroke is a sweep gradient spinning around the centre, and keeps
 * redrawing itself while running. The constructor picks the paint colours and size from the ad
 * type, builds a hexagon to fit, and starts the loop. Each onDraw advances the rotation and
 * invalidates again until stop clears the flag.
 */
package ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.SweepGradient;

import sdk.ads.client.common.util.DisplayUtils;

public class SpinnerLoadingView extends BaseLoadingView {

    /**
     * A regular hexagon of circumradius r spans r times sqrt3 over 2 on either side of its centre.
     */
    public static final float sqrt3 = (float) Math.sqrt(3);

    public int angle = 0;
    public Paint paint;
    public SweepGradient gradient;
    public Matrix matrix = new Matrix();
    public Path path;
    public volatile boolean running = false;
    public int width;
    public int height;
    public int centerX;
    public int centerY;
    public Context context;

    public SpinnerLoadingView(Context context, int adType) {
        super(context);
        this.context = context;
        initPaint(adType);
        setLoadingViewByType(adType);
    }

    @Override
    public void start() {
        running = true;
        // postInvalidate can be called from any thread, and it triggers the first onDraw of the
        // loop.
        postInvalidate();
    }

    @Override
    public void stop() {
        running = false;
    }

    // Hexagon centred on the origin with circumradius r
    public final Path buildPath(int r) {
        // Vertices run clockwise on screen from the bottom point. For r = 20, w is about 17.3,
        // giving (0,20), (-17.3,10), (-17.3,-10), (0,-20), (17.3,-10), (17.3,10). Because r / 2 is
        // integer division, r = 15 puts the side vertices at y = ±7.
        Path path = new Path();
        float x = 0, y = r, w = r * sqrt3 / 2f;

        x = 0;
        y = r;
        path.moveTo(x, y);

        x -= w;
        y = r / 2;
        path.lineTo(x, y);

        x -= 0;
        y = -y;
        path.lineTo(x, y);

        x = 0;
        y = -r;
        path.lineTo(x, y);

        x = w;
        y = -r / 2;
        path.lineTo(x, y);

        x = w;
        y = r / 2;
        path.lineTo(x, y);

        path.close();
        return path;
    }

    public final void initPaint(int adType) {
        path = new Path();
        paint = new Paint();
        paint.setStrokeWidth(DisplayUtils.dp2px(context, 2f));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Types 4 and 5 get a sweep from clear to half-opaque white; all other types go from clear
        // to faint black.
        if (adType != 4 && adType != 5) {
            gradient = new SweepGradient(0, 0, 0x00000000, 0x33000000);
        } else {
            gradient = new SweepGradient(0, 0, 0x00FFFFFF, 0x80FFFFFF);
        }
        paint.setShader(gradient);
    }

    @Override
    public void onAttachedToWindow() {
        start();
        super.onAttachedToWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gradient is centred on the origin, so moving the origin to the view centre makes it
        // spin around the middle of the hexagon.
        canvas.translate(centerX, centerY);
        matrix.setRotate(angle);
        gradient.setLocalMatrix(matrix);
        canvas.drawPath(path, paint);
        // Six degrees per frame gives one full turn every 60 frames.
        angle += 6;
        if (angle >= 360) angle = 0;
        if (running) invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setLoadingViewByType(int adType) {
        int size;
        switch (adType) {
            case 1: {
                size = DisplayUtils.dp2px(context, 38f);
                width = size;
                height = size;
                break;
            }
            case 2: {
                size = DisplayUtils.dp2px(context, 26f);
                width = size;
                height = size;
                break;
            }
            case 3: {
                size = DisplayUtils.dp2px(context, 26f);
                width = size;
                height = size;
                break;
            }
            case 4: {
                gradient = new SweepGradient(0, 0, 0x00FFFFFF, 0x80FFFFFF);
                paint.setShader(gradient);
                size = DisplayUtils.dp2px(context, 26f);
                width = size;
                height = size;
                break;
            }
            case 5: {
                gradient = new SweepGradient(0, 0, 0x00FFFFFF, 0x80FFFFFF);
                paint.setShader(gradient);
                size = DisplayUtils.dp2px(context, 38f);
                width = size;
                height = size;
                break;
            }
        }
        // Any ad type other than 1 to 5 leaves both sizes at 0, so the view measures 0 by 0.
        centerX = width / 2;
        centerY = height / 2;
        int r = centerX > centerY ? centerY : centerX;
        // The radius is the smaller half-size minus 5 px; for a 76 px view, r is 38 and the
        // hexagon radius is 33.
        path = buildPath(r - 5);
        start();
    }

}
