/*
 * Process-wide queues of pending item sync batches. Each ArrayList added is one request's set of
 * items, queued in order, one queue for additions and one for deletions. getInstance creates the
 * instance lazily on first call. clear() drops it, so the next getInstance starts with empty
 * queues and isSyncFinish false, while holders of the old reference keep the old lists.
 */
package com.garsavel.kmshopandroid.config;

import com.garsavel.kmshopandroid.bean.ItemBean;

import java.util.ArrayList;
import java.util.LinkedList;

public class SyncCache {

    private static SyncCache cache;

    /**
     * 队列里面的每个ArrayList<ItemBean>为一个同步请求所需的集合
     */
    private LinkedList<ArrayList<ItemBean>> addItemList = new LinkedList<>();
    private LinkedList<ArrayList<ItemBean>> delItemList = new LinkedList<>();

    /**
     * 是否自动同步成功
     */
    public boolean isSyncFinish = false;

    private SyncCache() {
    }

    public static synchronized SyncCache getInstance() {
        if (cache == null) {
            cache = new SyncCache();
        }
        return cache;
    }

    /**
     * Both getters return the live queues, so a caller's changes act on the cache directly.
     */
    public LinkedList<ArrayList<ItemBean>> getAddItemList() {
        return addItemList;
    }

    public LinkedList<ArrayList<ItemBean>> getDelItemList() {
        return delItemList;
    }

    /**
     * Appends the batch to the tail of the queue; earlier batches are kept.
     */
    public void setAddItemList(ArrayList<ItemBean> addItemList) {
        this.addItemList.add(addItemList);
    }

    /**
     * Removes by index; an out-of-range index throws inside the try, is only printed, and the
     * queue is left unchanged.
     */
    public void removeAddItemListToPos(int position) {
        try {
            this.addItemList.remove(position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setDelItemList(ArrayList<ItemBean> delItemList) {
        this.delItemList.add(delItemList);
    }

    public void removeDelItemListToPos(int position) {
        try {
            this.delItemList.remove(position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void clear() {
        cache = null;
    }
}
