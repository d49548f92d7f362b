package com.jalsafen.net;

/**
 * Result sink for server requests; results arrive as plain Objects.
 */
public interface HttpCallback {

	/**
	 * Called before a request is sent.
	 */
	void onStart();
	/**
	 * 请求成功
	 * @param result
	 */
	void onSuccess(Object result);
	/**
	 * 请求失败
	 */
	void onFailure(Object result);

}
