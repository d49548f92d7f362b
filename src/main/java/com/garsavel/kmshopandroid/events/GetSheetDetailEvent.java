/*
 * Carries a sheetId and an ApproveFlag, both plain strings.
 */
package com.garsavel.kmshopandroid.events;

/**
 * 获得审核单
 */
public class GetSheetDetailEvent {

    public String sheetId;
    public String ApproveFlag;
}
