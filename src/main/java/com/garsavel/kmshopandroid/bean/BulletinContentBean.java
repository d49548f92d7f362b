/*
 * Holds the fields of one bulletin record, including its title, operator, click count, branch and
 * display flags, content, expiry date, link and read state. It has only a full constructor, an
 * empty constructor, and getters and setters, with no validation.
 */
package com.garsavel.kmshopandroid.bean;

public class BulletinContentBean  {

	private Long FlowId;
	private String Ttitle;
	private String Oper;
	private String OperDate;
	/**
	 * A primitive int, so the click count is 0 until it is set.
	 */
	private int ClickTimes;
	private String ShowFlag;
	private String BranchFlag;
	private String BranchId;
	private String Type;
	private String Content;
	private String ExpiryDate;
	private String LinkUrl;
	/**
	 * A primitive boolean, so it is false until set; its getter is getReadState rather than an
	 * is-prefixed name.
	 */
	private boolean ReadState;

	public BulletinContentBean() {
	}

	/**
	 * The parameter order places type before branchId, which differs from the field declaration
	 * order, so positional callers must follow this list or the two strings will be swapped.
	 */
	public BulletinContentBean(Long flowId, String ttitle, String oper, String operDate, int clickTimes, String showFlag, String branchFlag, String type, String branchId,
							   String content,  String expiryDate, String linkUrl, boolean readState) {
		FlowId = flowId;
		Ttitle = ttitle;
		Oper = oper;
		OperDate = operDate;
		ClickTimes = clickTimes;
		ShowFlag = showFlag;
		BranchFlag = branchFlag;
		Type = type;
		BranchId = branchId;
		Content = content;
		ExpiryDate = expiryDate;
		LinkUrl = linkUrl;
		ReadState = readState;
	}

	public String getBranchFlag() {
		return BranchFlag;
	}

	public String getBranchId() {
		return BranchId;
	}

	public int getClickTimes() {
		return ClickTimes;
	}

	public String getContent() {
		return Content;
	}

	public String getExpiryDate() {
		return ExpiryDate;
	}

	public Long getFlowId() {
		return FlowId;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public String getOper() {
		return Oper;
	}

	public String getOperDate() {
		return OperDate;
	}

	public boolean getReadState(){return ReadState;}

	public String getShowFlag() {
		return ShowFlag;
	}

	public String getTtitle() {
		return Ttitle;
	}

	public String getType() {
		return Type;
	}

	public void setBranchFlag(String branchFlag) {
		BranchFlag = branchFlag;
	}

	public void setBranchId(String branchId) {
		BranchId = branchId;
	}

	public void setClickTimes(int clickTimes) {
		ClickTimes = clickTimes;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setExpiryDate(String expiryDate) {
		ExpiryDate = expiryDate;
	}

	public void setFlowId(Long flowId) {
		FlowId = flowId;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	public void setOper(String oper) {
		Oper = oper;
	}

	public void setOperDate(String operDate) {
		OperDate = operDate;
	}

	public void setReadState(boolean readState){ReadState = readState;}

	public void setShowFlag(String showFlag) {
		ShowFlag = showFlag;
	}

	public void setTtitle(String ttitle) {
		Ttitle = ttitle;
	}

	public void setType(String type) {
		Type = type;
	}
}
