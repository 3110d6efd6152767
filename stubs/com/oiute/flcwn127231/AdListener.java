// Stand-in for the app-wall ad SDK's listener (an ad service, not rebuilt here).
package com.oiute.flcwn127231;

public interface AdListener {

    enum AdType {
        appwall
    }

    void onSDKIntegrationError(String message);

    void onSmartWallAdShowing();

    void onSmartWallAdClosed();

    void onAdError(String message);

    void onAdCached(AdType type);

    void noAdAvailableListener();
}
