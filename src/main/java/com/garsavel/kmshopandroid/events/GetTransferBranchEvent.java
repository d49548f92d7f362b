/*
 * Pairs an operationType int with a GetTransferBranchResp value.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.http.resp.GetTransferBranchResp;

public class GetTransferBranchEvent {

    public int operationType;
    public GetTransferBranchResp value;

}
