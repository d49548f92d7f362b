/*
 * Models a gift exchange reply as an int status, a message, and a Table whose row list holds
 * GiftTicket entries. A ticket id is reached as getTable().getRow().get(i).getGiftTicketId(). Any
 * link in that chain is null when it was never set, so each link needs a null check before
 * indexing.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import java.util.List;

public class GiftExchangeResp {

    private Table table;
    private int status;
    private String msg;

    public Table getTable() {
        return table;
    }

    public void setTable(Table table) {
        this.table = table;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class Table {
        private List<GiftTicket> row;

        public List<GiftTicket> getRow() {
            return row;
        }

        public void setRow(List<GiftTicket> row) {
            this.row = row;
        }
    }

    public static class GiftTicket {

        private String GiftTicketId;

        public String getGiftTicketId() {
            return GiftTicketId;
        }

        public void setGiftTicketId(String GiftTicketId) {
            this.GiftTicketId = GiftTicketId;
        }
    }
}
