/*
 * Holds a response listing usable tickets: status fields (msg, extInfo, errmsg, code and an ok
 * flag) around a list of DataBean entries. Each DataBean carries a cost amount, its own code and
 * extInfo, and a MessageBean with the ticket's details such as number, class, type, validity dates
 * and use rules. The classes only store values. Nothing here checks that the flag, the codes and
 * the list agree, so callers read IsOk or code themselves before using data.
 */
package com.garsavel.kmshopandroid.bean;

import java.util.List;

public class UsableTicketsList {


        /**
         * Stays null until setData is called, so an unfilled response yields null rather than an
         * empty list.
         */
        private List<DataBean> data;

        private String msg;
        private String extInfo;
        private String errmsg;
        private String code;
        /**
         * The accessors are named isOk and setOk, so code that maps by bean accessors sees a
         * property called ok, while code that maps by field sees IsOk.
         */
        private boolean IsOk;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getExtInfo() {
            return extInfo;
        }

        public void setExtInfo(String extInfo) {
            this.extInfo = extInfo;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Returns the IsOk field, which stays false until setOk(true) is called.
         */
        public boolean isOk() {
            return IsOk;
        }

        public void setOk(boolean ok) {
            IsOk = ok;
        }

        /**
         * One usable ticket entry; its int and String fields default to 0 and null when not set.
         */
        public static class DataBean {

            private MessageBean Message;
            /**
             * Held as a whole int; any fraction in a source value cannot be stored here.
             */
            private int CostAmount;
            private String ExtInfo;
            private String Code;

            public MessageBean getMessage() {
                return Message;
            }

            public void setMessage(MessageBean Message) {
                this.Message = Message;
            }

            public int getCostAmount() {
                return CostAmount;
            }

            public void setCostAmount(int CostAmount) {
                this.CostAmount = CostAmount;
            }

            public String getExtInfo() {
                return ExtInfo;
            }

            public void setExtInfo(String ExtInfo) {
                this.ExtInfo = ExtInfo;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            /**
             * Ticket details. Dates, status and flags such as IsNewTicket and InWXCardBag are kept
             * as plain Strings and never parsed here, while TicketAmt is an int and
             * CanUseWithOtherDiscount a boolean.
             */
            public static class MessageBean {

                private String BranchUseName;
                private String TicketUseRule;
                private String TicketType;
                /**
                 * EndDate and StartDate are free text; no format or order between them is
                 * enforced.
                 */
                private String EndDate;
                private String TicketNo;
                private String TicketUseWeek;
                private String TicketClsNo;
                private String TicketClsName;
                private String IsNewTicket;
                private String Status;
                private int TicketAmt;
                /**
                 * Defaults to false when never set, so a missing value reads as not combinable
                 * with other discounts.
                 */
                private boolean CanUseWithOtherDiscount;
                private String InWXCardBag;
                private String UseCondition;
                private String StartDate;

                public String getBranchUseName() {
                    return BranchUseName;
                }

                public void setBranchUseName(String BranchUseName) {
                    this.BranchUseName = BranchUseName;
                }

                public String getTicketUseRule() {
                    return TicketUseRule;
                }

                public void setTicketUseRule(String TicketUseRule) {
                    this.TicketUseRule = TicketUseRule;
                }

                public String getTicketType() {
                    return TicketType;
                }

                public void setTicketType(String TicketType) {
                    this.TicketType = TicketType;
                }

                public String getEndDate() {
                    return EndDate;
                }

                public void setEndDate(String EndDate) {
                    this.EndDate = EndDate;
                }

                public String getTicketNo() {
                    return TicketNo;
                }

                public void setTicketNo(String TicketNo) {
                    this.TicketNo = TicketNo;
                }

                public String getTicketUseWeek() {
                    return TicketUseWeek;
                }

                public void setTicketUseWeek(String TicketUseWeek) {
                    this.TicketUseWeek = TicketUseWeek;
                }

                public String getTicketClsNo() {
                    return TicketClsNo;
                }

                public void setTicketClsNo(String TicketClsNo) {
                    this.TicketClsNo = TicketClsNo;
                }

                public String getTicketClsName() {
                    return TicketClsName;
                }

                public void setTicketClsName(String TicketClsName) {
                    this.TicketClsName = TicketClsName;
                }

                /**
                 * Returns the raw String, not a boolean; callers decide how to interpret it.
                 */
                public String getIsNewTicket() {
                    return IsNewTicket;
                }

                public void setIsNewTicket(String IsNewTicket) {
                    this.IsNewTicket = IsNewTicket;
                }

                public String getStatus() {
                    return Status;
                }

                public void setStatus(String Status) {
                    this.Status = Status;
                }

                /**
                 * Returns 0 when never set, which cannot be told apart from a real zero amount.
                 */
                public int getTicketAmt() {
                    return TicketAmt;
                }

                public void setTicketAmt(int TicketAmt) {
                    this.TicketAmt = TicketAmt;
                }

                public boolean isCanUseWithOtherDiscount() {
                    return CanUseWithOtherDiscount;
                }

                public void setCanUseWithOtherDiscount(boolean CanUseWithOtherDiscount) {
                    this.CanUseWithOtherDiscount = CanUseWithOtherDiscount;
                }

                public String getInWXCardBag() {
                    return InWXCardBag;
                }

                public void setInWXCardBag(String InWXCardBag) {
                    this.InWXCardBag = InWXCardBag;
                }

                public String getUseCondition() {
                    return UseCondition;
                }

                public void setUseCondition(String UseCondition) {
                    this.UseCondition = UseCondition;
                }

                /**
                 * Setting StartDate does not check it against EndDate.
                 */
                public String getStartDate() {
                    return StartDate;
                }

                public void setStartDate(String StartDate) {
                    this.StartDate = StartDate;
                }
            }
        }

}
