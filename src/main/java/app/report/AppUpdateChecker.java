/*
 * Fetches app update info from the server only after the user has agreed, using the shared
 * reporter in UpdateServiceHolder, and hands the parsed model to the callback.
 */
package app.report;

import org.json.JSONObject;

import ad.manager.AdManager;
import ran9.jmcjlg0.uvpdioji.tool.inner.entities.QfqAppUpdateInfo;

public class AppUpdateChecker implements UpdateInfoProvider {
    @Override
    public void setUpdateCallback(final UpdateInfoCallback callback) {
        if(AdManager.getInstance().isAgreed()){
            UpdateServiceHolder.getReporter().sendRequest(null, "appupdate", null, new AdDataSource.ResultCallback() {

                @Override
                public void onResponse(JSONObject response) {
                    QfqAppUpdateInfo entity = new QfqAppUpdateInfo();
                    entity.jsonObjToJavaBean(response);
                    if(callback!=null){
                        callback.onUpdateInfo(entity.getModel());
                    }
                }

                // Errors are dropped, so the callback is never invoked on failure, nor when
                // agreement is missing.
                @Override
                public void onErrorResponse(String errorMsg) {
                }
            });
        }
    }
}
