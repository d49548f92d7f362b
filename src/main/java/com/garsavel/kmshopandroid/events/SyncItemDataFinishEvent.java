package com.garsavel.kmshopandroid.events;

/**
 * @des 同步Item数据库表后的通知
 */

public class SyncItemDataFinishEvent {
}
