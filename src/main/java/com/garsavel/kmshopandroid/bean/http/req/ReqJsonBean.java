/*
 * Wraps a serialized request string together with the stored customer id and a key derived from
 * the string's length. setRequestJson is the only place where the key is recomputed.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.httptoretrofit.JsonAndXmlConverters;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.DesUtils;

@JsonAndXmlConverters.Json
public class ReqJsonBean {

    private String RequestJson="";

    /**
     * Read from shared preferences once, when the bean is constructed. A later change to custId
     * does not reach an existing instance.
     */
    public String CustomerId = SharedPrefUtil.getString(MyApp.getInstance(), "custId");

    private String key="";

    public String getKey() {
        return key;
    }

    public String getRequestJson() {
        return RequestJson;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRequestJson(String requestJson) {
        RequestJson = requestJson;
        // The key is encryptDes of the length as decimal text, so a 57-character string gives
        // encryptDes("57"). A null argument throws here after RequestJson has already been
        // replaced.
        setKey(DesUtils.encryptDes(
                Integer.toString(RequestJson.length())));
    }

    public static class RequestEntity<T>{
        private T Request;

        public T getRequest() {
            return Request;
        }

        public void setRequest(T request) {
            Request = request;
        }
    }


}
