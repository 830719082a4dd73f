package app.tracking;

import ran9.qehd7.wadgunho.tool.inner.entities.QfqUpdateInfoModel;

/**
 * Receives update details once the provider has them.
 */
public interface UpdateCallback {
    void onUpdate(QfqUpdateInfoModel infoModel);
}
