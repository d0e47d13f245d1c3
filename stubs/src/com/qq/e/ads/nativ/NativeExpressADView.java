package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.StandIn;

/** Stand-in for the GDT (Tencent ad network) SDK's feed ad view: render() draws the plain ad view; a tap is a click. */
public class NativeExpressADView extends FrameLayout {
    private final String codeId;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, String codeId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.codeId = codeId;
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(size.getWidth(), size.getHeight()));
    }

    public void render() {
        removeAllViews();
        addView(StandIn.adView(getContext(), "GDT", codeId));
        setOnClickListener(v -> listener.onADClicked(this));
        listener.onRenderSuccess(this);
        listener.onADExposure(this);
    }

    public void destroy() {
        removeAllViews();
        listener.onADClosed(this);
    }
}
