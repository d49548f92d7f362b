/*
 * Request that carries a sheet id and a branchs string. Both can be set only through the
 * constructor.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetDeliveryRetailById extends BaseReqBean {
    private String SheetId;
    private String Branchs;



    /**
     * This is the only constructor, so the bean cannot be built without these two values. There
     * are no getters or setters, so the values cannot be changed afterwards.
     */
    public GetDeliveryRetailById(String sheetId, String branchs) {
        SheetId = sheetId;
        Branchs = branchs;
    }

    /**
     * Quotes both values. For example, sheetId "S1" and branchs "B1" give
     * GetDeliveryRetailById{SheetId='S1', Branchs='B1'}, and a null value prints as 'null'.
     */
    @Override
    public String toString() {
        return "GetDeliveryRetailById{" +
                "SheetId='" + SheetId + '\'' +
                ", Branchs='" + Branchs + '\'' +
                '}';
    }


}
