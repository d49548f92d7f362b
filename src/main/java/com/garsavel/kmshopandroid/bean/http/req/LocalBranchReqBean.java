/*
 * Carries the local POS branch id together with the id and name of the branch it belongs to. All
 * three are set once through the constructor.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class LocalBranchReqBean extends BaseReqBean {
    public String posBranchId;//向云服务器注册时怕传本地需要向上传的门店Id
    public String BranchId;// 当前PosID所属的BranchId
    public String BranchName;// 当前PosID所属的BranchId的名称
    public LocalBranchReqBean(String posBranchId, String branchId, String branchName) {
        this.posBranchId = posBranchId;
        this.BranchId = branchId;
        this.BranchName = branchName;
    }
}
