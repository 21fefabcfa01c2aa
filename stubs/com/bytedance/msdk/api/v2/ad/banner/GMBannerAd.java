// Stand-in for the ad-mediation SDK (an ad service: not rebuilt here): a banner. Its view is a
// placeholder: a solid blue block of the slot's image size with the word "Ad" on it and, when the
// slot allows it, a "Close" button that closes the banner. Once attached to a window it is shown.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class GMBannerAd extends StandInAd {

    private final Activity activity;
    private GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        load(() -> {
            bannerView = placeholder(slot);
            callback.onAdLoaded();
        }, callback::onAdFailedToLoad);
    }

    public View getBannerView() {
        return bannerView;
    }

    private View placeholder(GMAdSlotBanner slot) {
        FrameLayout view = new FrameLayout(activity);
        view.setMinimumWidth(slot.getImageAdWidth());
        view.setMinimumHeight(slot.getImageAdHeight());
        view.setBackgroundColor(Color.rgb(21, 101, 192));
        TextView word = new TextView(activity);
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        view.addView(word, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
        if (slot.isAllowShowCloseBtn()) {
            Button close = new Button(activity);
            close.setText("Close");
            close.setOnClickListener(v -> listener.onAdClosed());
            view.addView(close, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                show(adError -> listener.onAdShowFail(adError), () -> listener.onAdShow());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
