/*
 * Receives the withdraw list when a load finishes; the model may be null.
 */
package app.withdraw;

import ran7.bt7.ehstxckxy.storage.QfqWithdrawListModel;

public interface WithdrawListCallback {
    void onLoaded(QfqWithdrawListModel model);

}
