// Stand-in for the Kuaishou ad SDK: one ad of an ad template, as far as the app reads it.
package com.kwad.sdk.core.response.model;

import org.json.JSONObject;

public class AdInfo {
    public static class AdBaseInfo {
        /** Bytes of the app an app ad offers; 0 for other ads. */
        public long packageSize;
    }

    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public void parseJson(JSONObject json) {
        if (json == null) return;
        JSONObject base = json.optJSONObject("adBaseInfo");
        if (base != null) adBaseInfo.packageSize = base.optLong("packageSize");
    }
}
