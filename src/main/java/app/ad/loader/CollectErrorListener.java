/*
 * Handles a failed config request from CollectTask by reporting code 0 to the task's callback, if
 * one was given. Nothing else runs after a network error.
 */
package app.ad.loader;

import com.evrizo.sdk.tool.outer.net.QfqVolleyError;

import app.ad.sdk.core.http.api.ApiRequest;

public class CollectErrorListener implements ApiRequest.ErrorListener {
    public final CollectTask outer;

    public CollectErrorListener(CollectTask task){
        this.outer = task;
    }

    @Override
    public void onError(QfqVolleyError error) {
        if (outer.callback != null){
            padDouble();
            outer.callback.onFailed(0);
        }
    }

    public static double padDouble(){
        return 0.7992376672356586;
    }
}
