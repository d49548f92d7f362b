/*
 * Builds the list of pick-up options from the local SysSetting table: one SQL query selects the
 * four pick-up setting rows whose Value is '1' or '2', the cursor is walked row by row, and each
 * row becomes a PickUpTypeBean. Each bean holds the setting id, its derived type code, its name
 * and its value.
 */
package com.garsavel.kmshopandroid.model.item;

import android.database.Cursor;

import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

public class PickUpTypeModel {

    public PickUpTypeModel() {}

    /**
     * Plain holder for one SysSetting row plus the type code computed by the query.
     */
    public static class PickUpTypeBean{
        private String settingId;
        private String pickUpType;

        private String settingName;
        private String settingValue;

        public String getSettingId() {
            return settingId;
        }

        public void setSettingId(String settingId) {
            this.settingId = settingId;
        }

        public String getPickUpType() {
            return pickUpType;
        }

        public void setPickUpType(String pickUpType) {
            this.pickUpType = pickUpType;
        }

        public String getSettingValue() {
            return settingValue;
        }

        public void setSettingName(String settingName) {
            this.settingName = settingName;
        }

        public void setSettingValue(String settingValue) {
            this.settingValue = settingValue;
        }
    }

    // Reads the enabled pick-up type settings, each mapped to its type code and ordered by it
    public List<PickUpTypeBean> queryPickUpTypes() {
        List<PickUpTypeBean> result = new ArrayList<>();
        // The CASE maps each setting id to a one-character code from '0' to '3'. Every code is a
        // single digit, so ordering by the string also sorts them numerically: a SelfTake row
        // ('1') comes before a Send row ('2').
        String sql = String.format("select Id,"+
                "(case Id when 'Retail_PickUpType_Now' then '0' "+
                "when 'Retail_PickUpType_SelfTake' then '1' "+
                "when 'Retail_PickUpType_Send' then '2' "+
                "when 'Retail_PickUpType_OurSelfSend' then '3' end)as PickUpType, "+
                "Name, Value from SysSetting" +
                " where Id in('Retail_PickUpType_Now', 'Retail_PickUpType_SelfTake', 'Retail_PickUpType_Send', 'Retail_PickUpType_OurSelfSend')" +
                " and Value in('1', '2') order by PickUpType ");
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PickUpTypeBean bean = new PickUpTypeBean();
                    bean.setSettingId(cursor.getString(cursor.getColumnIndex("Id")));
                    bean.setPickUpType(cursor.getString(cursor.getColumnIndex("PickUpType")));
                    bean.setSettingName(cursor.getString(cursor.getColumnIndex("Name")));
                    bean.setSettingValue(cursor.getString(cursor.getColumnIndex("Value")));
                    result.add(bean);
                }
            }
        } catch (Exception  e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the normal path and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
