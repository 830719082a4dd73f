/*
 * Callback that QfqBaseInitializer invokes with the ready SDK settings.
 */
package vip.qqf.common;

import vip.qqf.common.bean.QfqSdkInfo;

public interface QfqCommonCallback {

    void onQfqSdkInitSuccess(QfqSdkInfo sdkInfo);
}
