/*
 * Rotates through ads one image at a time using two handler messages: 1 shows the current item and
 * schedules the next step, and 2 advances the index and shows that item. Each bitmap is loaded off
 * the main thread once and then kept on its item. The items list must be set before showCurrent
 * first runs.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.List;

import sdk.ads.engine.core.AdData;

public abstract class CarouselAdView extends RelativeLayout {
    public List<CarouselItem> items;
    public int index = 0;
    public int interval;

    public CarouselAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pairs an ad with its bitmap; a null bitmap means the image is not loaded yet or its load
     * failed.
     */
    public class CarouselItem {
        public AdData ad;
        public Bitmap bitmap;
    }

    public Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // An image that finishes loading after release finds the list cleared and
                    // shows nothing.
                    if (index >= items.size()) {
                        break;
                    }
                    onItemShown(items.get(index));
                    // The interval is in seconds; with a single item or a non-positive interval,
                    // the carousel stays on the first image.
                    if (interval > 0 && items.size() > 1) {
                        handler.sendMessageDelayed(handler.obtainMessage(2), interval * 1000);
                    }
                    break;
                }
                case 2: {
                    index += 1;
                    // Wraps to the start: with three items, index 2 becomes 3 and then 0.
                    if (index > items.size() - 1) {
                        index = 0;
                    }
                    showCurrent();
                    break;
                }
            }
        }
    };

    public abstract void onItemShown(CarouselItem item);

    public final void showCurrent() {
        CarouselItem item = items.get(index);
        if (item.bitmap == null) {
            loadImage(item);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    public final void loadImage(final CarouselItem item) {
        AdData ad = item.ad;
        String url = ad.imageUrl;
        // Ads with type id 307 show the alternate image instead.
        if (ad.adTypeId == 307) url = ad.altImageUrl;

        ImageLoader.loadBitmapAsync(url, new ImageLoader.BitmapCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                // Runs on the loader thread. A failed load stores null, so the item is shown
                // without a bitmap and is loaded again the next time it comes up.
                item.bitmap = bitmap;
                handler.sendEmptyMessage(1);
            }
        });
    }

    public void release() {
        // Pending ticks are removed before clearing, so no queued advance indexes the empty list;
        // a load still running posts its tick later, and the handler drops it.
        handler.removeCallbacksAndMessages(null);
        items.clear();
    }
}
