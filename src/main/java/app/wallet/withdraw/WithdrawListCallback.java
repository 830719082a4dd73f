package app.wallet.withdraw;

import ran2.gh9.jtkikr.storage.QfqWithdrawListModel;

/**
 * Called after every load attempt, whether it succeeded or failed.
 */
public interface WithdrawListCallback {
    /**
     * 获取提现列表回调
     *
     * @param model 缓存中的提现列表，可能为 null
     */
    void onWithdrawListLoaded(QfqWithdrawListModel model);
}
