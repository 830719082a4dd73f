// Stand-in for the Kuaishou ad SDK: the ads behind one of the SDK's ad pages, read from its JSON.
package com.kwad.sdk.core.response.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();

    public void parseJson(JSONObject json) {
        adInfoList.clear();
        JSONArray infos = json == null ? null : json.optJSONArray("adInfo");
        for (int i = 0; infos != null && i < infos.length(); i++) {
            AdInfo info = new AdInfo();
            info.parseJson(infos.optJSONObject(i));
            adInfoList.add(info);
        }
    }
}
