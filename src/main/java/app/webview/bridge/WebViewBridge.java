package app.webview.bridge;

import android.app.Activity;

/**
 * @ClassName WebViewBridge
 * @Description webView交互接口
 */
public interface WebViewBridge {
    /**
     * 获取webView打开的Activity
     *
     * @return Activity
     */
    Activity getWebViewModuleActivity();

    /**
     * webView页面状态更新回调
     *
     * @param md5 页面状态
     */
    void updatePageState(String md5);

    /**
     * 就绪回调
     */
    void onQfqReady();

    /**
     * 弹窗拉取视频
     *
     * @param type 类型
     * @param params json参数
     */
    void pullVideoWithDialog(int type, String params);

    /**
     * 视频广告展示出错
     */
    void onVideoAdError();

    /**
     * 视频广告关闭回调
     */
    void onVideoAdClose(String fromPage);

    /**
     * 激励视频关闭回调
     */
    void rewardVideoCloseCallback();

}
