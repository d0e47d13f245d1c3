/*
 * Shows one splash image, then counts down five seconds through a handler, reporting the remaining
 * time to a listener every 300 ms and reporting dismissal at the end. Message 1 carries the bitmap
 * and starts the countdown, and the listener must be set before it arrives.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.qq.e.ads.splash.SplashADListener;

import sdk.ads.engine.core.AdData;

public abstract class SplashAdView extends RelativeLayout {

    public AdData ad;

    public long startTime = 0;

    public SplashADListener listener;

    public SplashAdView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    showImage((Bitmap) msg.obj);
                    listener.onADPresent();
                    handler.obtainMessage(2).sendToTarget();
                    // This is set after tick 2 is queued but before that tick can run, since the
                    // handler only processes the tick after this message returns.
                    startTime = System.currentTimeMillis();
                    break;
                }

                case 2: {
                    long nowTime = System.currentTimeMillis();
                    long lastTime = nowTime - startTime;
                    if (lastTime >= 5 * 1000) {
                        listener.onADDismissed();
                    } else {
                        // For example, at 1200 ms elapsed it reports 3800 ms left.
                        listener.onADTick(5 * 1000 - lastTime);
                        handler.sendMessageDelayed(handler.obtainMessage(2), 300);
                    }
                    break;
                }

            }
        }
    };

    public abstract void showImage(Bitmap bitmap);

}
