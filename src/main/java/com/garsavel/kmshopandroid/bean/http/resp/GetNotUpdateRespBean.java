package com.garsavel.kmshopandroid.bean.http.resp;

/**
 * Description   : GetNotUpdate 获取更新
 */
public class GetNotUpdateRespBean {

    /**
     * Holds only the Id; the class has no base type.
     */
    public String Id;
}
