// Stand-in for the GroMore mediation SDK: the "not interested" choice on an express ad.
package com.bytedance.msdk.api;

public interface TTDislikeCallback {
    void onShow();
    void onSelected(int position, String value);
    void onCancel();
    void onRefuse();
}
