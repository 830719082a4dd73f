/*
 * Asks the backend for app update info and passes the parsed model to the caller. Nothing is
 * requested when the ad SDK reports permission as not granted. The request goes through
 * ServiceLocator's shared ApiResponses instance under the "appupdate" key.
 */
package app.tracking;

import org.json.JSONObject;

import app.ads.core.AdSdkManager;
import ran9.qehd7.wadgunho.tool.inner.entities.QfqAppUpdateInfo;

public class AppUpdateChecker implements UpdateListener {
    /**
     * 检查应用更新
     *
     * @param callback 更新回调
     */
    @Override
    public void checkForUpdate(final UpdateCallback callback) {
        //权限被关闭 则不执行任何操作
        if (!AdSdkManager.getInstance().isPermissionGranted()) {
            // With permission off the callback is never invoked, so callers must not wait on it.
            return;
        }
        ServiceLocator.getPlatformReport().postRequest(null, "appupdate", null, new ApiResponses.ApiResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                QfqAppUpdateInfo updateInfo = new QfqAppUpdateInfo();
                // The JSON response is mapped into a QfqAppUpdateInfo bean before its model is
                // handed on.
                updateInfo.jsonObjToJavaBean(response);
                if (callback != null) {
                    callback.onUpdate(updateInfo.getModel());
                }
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }
}
