/*
 * Base class for self-animating loading indicators, whose subclasses supply start and stop.
 */
package ad.view;

import android.content.Context;
import android.view.View;

public abstract class BaseLoadingView extends View {

    public BaseLoadingView(Context context) {
        super(context);
    }

    public abstract void start();

    public abstract void stop();

    @Override
    public void onDetachedFromWindow() {
        // Ends the animation when the view leaves its window.
        stop();
        super.onDetachedFromWindow();
    }

}
