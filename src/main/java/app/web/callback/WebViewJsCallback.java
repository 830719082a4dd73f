/*
 * Callbacks a web-view module implements: it supplies its Activity and receives readiness,
 * page-state and reward-video events.
 */
package app.web.callback;

import android.app.Activity;

public interface WebViewJsCallback {
    
    Activity getWebViewModuleActivity();

    void onQfqReady();

    void rewardVideoCloseCallback();

    void updatePageState(String pageState);

    void pullVideoWithDialog(int closeFlag, String code);

    void onVideoAdClose(String code);

    void onVideoAdError();
}
