/*
 * Holds one ItemInfo or subtype, set at construction and never changed. After the no-argument
 * constructor, getItem() returns null.
 */
package com.garsavel.devicemoudle.model;

public class ItemHolder<T extends ItemInfo> {
    private T item;

    public ItemHolder(){
    }
    public ItemHolder(T item){
        this.item=item;
    }

    public T getItem() {
        return item;
    }
}
