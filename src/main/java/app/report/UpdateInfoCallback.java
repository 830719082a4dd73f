package app.report;

import lib.sdk.core.tool.inner.entities.QfqUpdateInfoModel;

/**
 * Receives update details once the provider has them.
 */
public interface UpdateInfoCallback {
    void onUpdateInfo(QfqUpdateInfoModel infoModel);
}
