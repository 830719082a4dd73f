// Stand-in for Umeng push (com.umeng.message.api.UPushRegisterCallback): the push SDK is not
// served by Maven. Result of PushAgent.register.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
