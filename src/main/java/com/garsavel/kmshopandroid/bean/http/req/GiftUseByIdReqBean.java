/*
 * Request naming a branch, a sheet, a member and a list of gifts, serialized under a Request root
 * element. GiftList wraps rows, and each row pairs a gift type with a card id.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Root;

@Root(name = "Request")
public class GiftUseByIdReqBean extends BaseReqBean {

    public String BranchId;
    public String SheetId;
    public GiftList GiftList;
    public String VipId;

    public static class GiftList {

        public List<RowBean> row;
    }

    /**
     * Rows implement Serializable, so a row can pass through Java serialization apart from its
     * request.
     */
    @Root(name = "row")
    public static class RowBean implements Serializable {

        private String GiftType;
        private String CardId;

        public String getCardId() {
            return CardId;
        }

        public String getGiftType() {
            return GiftType;
        }

        public void setCardId(String CardId) {
            this.CardId = CardId;
        }

        public void setGiftType(String GiftType) {
            this.GiftType = GiftType;
        }
    }
}
