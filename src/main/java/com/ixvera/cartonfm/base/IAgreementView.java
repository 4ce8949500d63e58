package com.ixvera.cartonfm.base;

import com.ixvera.cartonfm.bean.TreatyBean;

/**
 * Receives an agreement loaded by TreatyPresenter.
 */
public interface IAgreementView {
    void agreementCallBack(TreatyBean data);
}
