package app.update.handler;

import android.app.Activity;

/**
 * Update-check entry point, reached through UpdateHandlerProvider.
 */
public interface UpdateChecker {

    /**
     * 在外部调用检查更新接口
     *
     * @param activity 当前 Activity
     * @param isManual 是否手动触发
     */
    void checkUpdate(Activity activity, boolean isManual);

}
