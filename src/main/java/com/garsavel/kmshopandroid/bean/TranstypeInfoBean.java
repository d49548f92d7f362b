/*
 * Tracks one transfer type by flow id, name and function name. It also records the status, count,
 * date and time of its most recent run and the highest flow id to send next. All fields are
 * private and reached only through getters and setters that perform no checks.
 */
package com.garsavel.kmshopandroid.bean;

public class TranstypeInfoBean {

    /**
     * flow_id is a boxed Long and may be null, unlike the int fields laststatus and lastcount,
     * which default to 0.
     */
    private Long flow_id;
    private String name;
    private String funname;
    private int laststatus;
    private int lastcount;
    private String lastdate;
    private String lasttime;
    /**
     * "-1" is the default only when the no-argument constructor is used; the full constructor
     * replaces it with whatever value is passed, null included.
     */
    private String maxFlowId = "-1";//本次应该传服务器的最大的flowId

    public TranstypeInfoBean() {
    }

    public TranstypeInfoBean(Long flow_id, String name, String funname, int laststatus, int lastcount, String lastdate, String lasttime, String maxFlowId) {
        this.flow_id = flow_id;
        this.name = name;
        this.funname = funname;
        this.laststatus = laststatus;
        this.lastcount = lastcount;
        this.lastdate = lastdate;
        this.lasttime = lasttime;
        this.maxFlowId = maxFlowId;
    }

    public Long getFlow_id() {
        return flow_id;
    }

    public String getFunname() {
        return funname;
    }

    public int getLastcount() {
        return lastcount;
    }

    public String getLastdate() {
        return lastdate;
    }

    public int getLaststatus() {
        return laststatus;
    }

    public String getLasttime() {
        return lasttime;
    }

    public String getMaxFlowId() {
        return maxFlowId;
    }

    public String getName() {
        return name;
    }

    public void setFlow_id(Long flow_id) {
        this.flow_id = flow_id;
    }

    public void setFunname(String funname) {
        this.funname = funname;
    }

    public void setLastcount(int lastcount) {
        this.lastcount = lastcount;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }

    public void setLaststatus(int laststatus) {
        this.laststatus = laststatus;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public void setMaxFlowId(String maxFlowId) {
        this.maxFlowId = maxFlowId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
