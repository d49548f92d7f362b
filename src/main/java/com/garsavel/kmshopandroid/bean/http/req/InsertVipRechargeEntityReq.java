/*
 * Holds the request body for inserting a member recharge as a tree of plain objects. The Request
 * root carries three groups: recharge header rows, balance rows and entry rows. It also carries a
 * list of member ids. Each group wraps a list named row of RowBean objects whose fields are all
 * Strings, so amounts and dates must be formatted as text before they are set. Callers build
 * RowBean objects, add them through getRow() or replace the list with setRow(), and attach each
 * group to the outer object with its setter.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Root;

@Root(name = "Request")
public class InsertVipRechargeEntityReq extends BaseReqBean {
    /**
     * Recharge header rows; null until setVipRechargeEntity is called, because the group objects,
     * unlike their row lists, are not created up front.
     */
    public VipRechargeEntity VipRechargeEntity;
    /**
     * Balance rows; also null until setVipRechargeBalance is called.
     */
    public VipRechargeBalance VipRechargeBalance;
    /**
     * Member ids for the request; public with no getter or setter, so callers assign it directly,
     * and it stays null unless assigned.
     */
    public List<String> VipIdList;
    /**
     * Entry rows; null until setIntegralExchangeEntryEntity is called.
     */
    public VipRechargeEntryEntity VipRechargeEntryEntity;


    public InsertVipRechargeEntityReq.VipRechargeEntryEntity getVipRechargeEntryEntity() {
        return VipRechargeEntryEntity;
    }

    public VipRechargeBalance getVipRechargeBalance() {

        return VipRechargeBalance;
    }

    public InsertVipRechargeEntityReq.VipRechargeEntity getVipRechargeEntity() {
        return VipRechargeEntity;
    }

    /**
     * Despite its name, this stores the argument in VipRechargeEntryEntity, and it is the only
     * setter for that field, so renaming it means updating every caller.
     */
    public void setIntegralExchangeEntryEntity(InsertVipRechargeEntityReq.VipRechargeEntryEntity vipRechargeEntryEntity) {
        VipRechargeEntryEntity = vipRechargeEntryEntity;
    }


    public void setVipRechargeBalance(VipRechargeBalance vipRechargeBalance) {
        VipRechargeBalance = vipRechargeBalance;
    }

    public void setVipRechargeEntity(InsertVipRechargeEntityReq.VipRechargeEntity vipRechargeEntity) {
        VipRechargeEntity = vipRechargeEntity;
    }

    /**
     * Group of balance rows; each RowBean pairs a RechargeId with an EncryptBalance string, which
     * is stored exactly as given with no conversion here.
     */
    @Root(name = "VipRechargeBalance")
    public static class VipRechargeBalance {
        /**
         * Created empty so that getRow().add(...) works without a prior setRow; setRow replaces
         * the list and accepts null, after which getRow returns null.
         */
        private List<RowBean> row = new ArrayList<>();

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        /**
         * One balance entry; both fields start null.
         */
        @Root(name = "row")
        public static class RowBean {
            private String EncryptBalance;
            private String RechargeId;

            public String getEncryptBalance() {
                return EncryptBalance;
            }

            public String getRechargeId() {
                return RechargeId;
            }

            public void setEncryptBalance(String encryptBalance) {
                EncryptBalance = encryptBalance;
            }

            public void setRechargeId(String rechargeId) {
                RechargeId = rechargeId;
            }
        }
    }

    /**
     * Group of recharge header rows, one RowBean per record.
     */
    @Root(name = "VipRechargeEntity")
    public static class VipRechargeEntity {
        /**
         * Starts as an empty list, as in the balance group, so rows can be appended straight
         * through getRow().
         */
        private List<RowBean> row = new ArrayList<>();

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        /**
         * Every field is a String, including amounts such as Amount, PayAmt and PresentAmt and
         * dates such as BusinessDate and OperDate, so the caller chooses their text format; unset
         * fields stay null.
         */
        @Root(name = "row")
        public static class RowBean {
            private String Amount;
            private String BranchId;
            private String BusinessDate;
            private String DutyTime;
            private String Id;
            private String Memo;
            private String OperBranchId;
            private String OperDate;
            private String OperId;
            private String PayAmt;
            private String PresentAmt;
            private String RechargeSchemeId;
            private String ReturnDeposit;
            private String Type;
            private String VipId;

            public String getAmount() {
                return Amount;
            }

            public String getBranchId() {
                return BranchId;
            }

            public String getBusinessDate() {
                return BusinessDate;
            }

            public String getDutyTime() {
                return DutyTime;
            }

            public String getId() {
                return Id;
            }

            public String getMemo() {
                return Memo;
            }

            public String getOperBranchId() {
                return OperBranchId;
            }

            public String getOperDate() {
                return OperDate;
            }

            public String getOperId() {
                return OperId;
            }

            public String getPayAmt() {
                return PayAmt;
            }

            public String getPresentAmt() {
                return PresentAmt;
            }

            public String getRechargeSchemeId() {
                return RechargeSchemeId;
            }

            public String getReturnDeposit() {
                return ReturnDeposit;
            }

            public String getType() {
                return Type;
            }

            public String getVipId() {
                return VipId;
            }

            public void setAmount(String amount) {
                Amount = amount;
            }

            public void setBranchId(String branchId) {
                BranchId = branchId;
            }

            public void setBusinessDate(String businessDate) {
                BusinessDate = businessDate;
            }

            public void setDutyTime(String dutyTime) {
                DutyTime = dutyTime;
            }

            public void setId(String id) {
                Id = id;
            }

            public void setMemo(String memo) {
                Memo = memo;
            }

            public void setOperBranchId(String operBranchId) {
                OperBranchId = operBranchId;
            }

            public void setOperDate(String operDate) {
                OperDate = operDate;
            }

            public void setOperId(String operId) {
                OperId = operId;
            }

            public void setPayAmt(String payAmt) {
                PayAmt = payAmt;
            }

            public void setPresentAmt(String presentAmt) {
                PresentAmt = presentAmt;
            }

            public void setRechargeSchemeId(String rechargeSchemeId) {
                RechargeSchemeId = rechargeSchemeId;
            }

            public void setReturnDeposit(String returnDeposit) {
                ReturnDeposit = returnDeposit;
            }

            public void setType(String type) {
                Type = type;
            }

            public void setVipId(String vipId) {
                VipId = vipId;
            }
        }
    }
    /**
     * Group of entry rows, each holding CardId, CoinId, ExchangeRate, PayAmt and related String
     * fields.
     */
    @Root(name = "VipRechargeEntryEntity")
    public static class VipRechargeEntryEntity {
        /**
         * Created empty like the other row lists, so RowBean entries can be appended through
         * getRow().
         */
        private List<RowBean> row = new ArrayList<>();

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        /**
         * Sequence is a String here, not a number, so any comparison of it is textual: for example
         * "10" orders before "9".
         */
        @Root(name = "row")
        public static class RowBean {
            private String CardId;
            private String CoinId;
            private String ExchangeRate;
            private String FlowId;
            private String PayAmt;
            private String PayWay;
            private String SellWay;
            private String Sequence;
            private String SheetId;

            public String getCardId() {
                return CardId;
            }

            public String getCoinId() {
                return CoinId;
            }

            public String getExchangeRate() {
                return ExchangeRate;
            }

            public String getFlowId() {
                return FlowId;
            }

            public String getPayAmt() {
                return PayAmt;
            }

            public String getPayWay() {
                return PayWay;
            }

            public String getSellWay() {
                return SellWay;
            }

            public String getSequence() {
                return Sequence;
            }

            public String getSheetId() {
                return SheetId;
            }

            public void setCardId(String cardId) {
                CardId = cardId;
            }

            public void setCoinId(String coinId) {
                CoinId = coinId;
            }

            public void setExchangeRate(String exchangeRate) {
                ExchangeRate = exchangeRate;
            }

            public void setFlowId(String flowId) {
                FlowId = flowId;
            }

            public void setPayAmt(String payAmt) {
                PayAmt = payAmt;
            }

            public void setPayWay(String payWay) {
                PayWay = payWay;
            }

            public void setSellWay(String sellWay) {
                SellWay = sellWay;
            }

            public void setSequence(String sequence) {
                Sequence = sequence;
            }

            public void setSheetId(String sheetId) {
                SheetId = sheetId;
            }
        }
    }
}
