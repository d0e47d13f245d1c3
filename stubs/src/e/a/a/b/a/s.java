package e.a.a.b.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.StandIn;

/**
 * Stand-in for the Baidu ad SDK's rewarded video, under the name the code calls: a() loads it on
 * the main thread and plays it at once over the activity (loaded, show, completion, reward, close).
 */
public class s {
    private final Context context;
    private final String adPlaceId;
    private final a listener;

    public s(Context context, String adPlaceId, a listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void a() {
        StandIn.post(() -> {
            if (StandIn.isEmpty(adPlaceId)) {
                listener.onAdFailed("adPlaceId is empty");
                return;
            }
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
            View view = StandIn.adView(context, "BD", adPlaceId);
            StandIn.showOver((Activity) context, view);
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
            StandIn.remove(view);
            listener.onAdClose(1f);
        });
    }

    public interface a {
        void onAdLoaded();

        void playCompletion();

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdSkip(float playScale);

        void onAdFailed(String reason);

        void onRewardVerify(boolean rewardVerify);
    }
}
