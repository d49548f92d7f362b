/*
 * Adapts an xUtils string callback to HttpCallback. A successful response is passed on as the raw
 * string and then logged; an error is passed on as the throwable's toString text.
 */
package com.jalsafen.net;

import android.content.Context;
import android.util.Log;

import org.xutils.common.Callback;

public class MyRequestCallBack<T> implements Callback.CommonCallback<String> {

	private Context mContext;

	private HttpCallback mCallBack;

	private Class<T> mClazz;


	public MyRequestCallBack(Context context, HttpCallback httpCallback, Class<T> clazz) {
		mContext = context;
		mCallBack = httpCallback;
		mClazz = clazz;
	}

	@Override
	public void onSuccess(String s) {
        if(mCallBack!=null){
            mCallBack.onSuccess(s);
        }

		Log.d("x","result-->"+s);
	}

	@Override
	public void onError(Throwable throwable, boolean b) {
        // When there is no HttpCallback, an error is neither logged nor reported.
        if(mCallBack!=null){
        	Log.d("x","result-->"+throwable.getMessage());
            mCallBack.onFailure(throwable.toString());
        }
	}

	@Override
	public void onCancelled(Callback.CancelledException e) {

	}

	@Override
	public void onFinished() {

	}


}
