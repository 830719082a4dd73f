package app.tracking;

import ran9.qehd7.wadgunho.tool.inner.entities.QfqUpdateInfoModel;

/**
 * Receives the update that the platform offers (twin of app.report.UpdateInfoCallback).
 */
public interface UpdateCallback {
    void onUpdate(QfqUpdateInfoModel model);
}
