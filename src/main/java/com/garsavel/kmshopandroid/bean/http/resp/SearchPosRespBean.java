package com.garsavel.kmshopandroid.bean.http.resp;

import android.text.TextUtils;

/**
 * 机构下的POS号（SearchPos）
 */
public class SearchPosRespBean {
    public String BranchId;
    public String POSId;
    public String LoginIp;
    public String MachineName;

    /**
     * Two rows are the same POS when their POSId is the same; callers use contains() to find a
     * free POS id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchPosRespBean)) {
            return false;
        }
        return TextUtils.equals(POSId, ((SearchPosRespBean) o).POSId);
    }

    @Override
    public int hashCode() {
        return POSId == null ? 0 : POSId.hashCode();
    }
}
