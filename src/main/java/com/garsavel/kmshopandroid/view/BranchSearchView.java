/*
 * Receives a single branch found by search, as a BranchBean. CreditPaymentView declares the same
 * signature.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.BranchBean;

public interface BranchSearchView {
    void SearchDCBranch(BranchBean branchBean);
}
