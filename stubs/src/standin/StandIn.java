package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in support shared by the ad network stand-ins in stubs/ (GDT, CSJ, Kuaishou, Sigmob,
 * Baidu, the coin-task and download-ad services): answers on the main thread and makes the plain
 * ad view, a solid block in the network's colour labelled with the network and the code id.
 */
public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** The plain ad view: white text on the network's colour, e.g. "GDT 1001". */
    public static TextView adView(Context context, String network, String codeId) {
        TextView view = new TextView(context);
        view.setText(network + " " + codeId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color(network));
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(160);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static int color(String network) {
        switch (network) {
            case "GDT": return Color.rgb(0x15, 0x65, 0xC0);
            case "CSJ": return Color.rgb(0xC6, 0x28, 0x28);
            case "KS": return Color.rgb(0xE6, 0x51, 0x00);
            case "SIGMOB": return Color.rgb(0x6A, 0x1B, 0x9A);
            case "BD": return Color.rgb(0x2E, 0x7D, 0x32);
            default: return Color.rgb(0x37, 0x47, 0x4F);
        }
    }

    /** Puts a full-screen ad (interstitial, video) over the activity's content. */
    public static void showOver(Activity activity, View view) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void remove(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
