package com.garsavel.kmshopandroid.bean;

/**
 * One row of the transaction type list; the sample reply lists POS and Vip.
 */
public class GetAllPOSTrancingBean {
	/*


			<table pagecount=\"1\" recordcount=\"2\">
			<table1>
			<item>
			<TranType>POS</TranType>
			</item>
			<item>
			<TranType>Vip</TranType>
			</item>
			</table1>
	*/
	private String TranType;

	public String getTranType() {
		return TranType;
	}

	public void setTranType(String tranType) {
		TranType = tranType;
	}
}
