/*
 * Request that lists member ids: VipIds wraps a row list, and each row holds one VipId.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.List;
import java.util.Objects;

import org.simpleframework.xml.Root;

@Root(name = "Request")
public class GetVipBalanceReqBean extends BaseReqBean {

    public VipIds VipIds;

    public static class VipIds {

        public List<RowBean> row;
    }

    @Root(name = "row")
    public static class RowBean {

        private String VipId;

        public String getVipId() {
            return VipId;
        }

        public void setVipId(String VipId) {
            this.VipId = VipId;
        }

        /**
         * Rows of the same class match when Objects.equals finds their VipIds equal, and two null
         * ids also match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            RowBean rowBean = (RowBean) o;
            return Objects.equals(VipId, rowBean.VipId);
        }

    }
}
