package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.BranchBean;

/**
 * Credit payment callbacks; creditCardNo identifies the card whose limit is queried.
 */
public interface CreditPaymentView {
    void getPayAmount(double payAmount);
    void SearchDCBranch(BranchBean branchBean);
    void CreditLimit(String creditCardNo);
}
