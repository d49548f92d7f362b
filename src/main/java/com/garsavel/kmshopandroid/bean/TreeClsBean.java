/*
 * Holds one tree node as id, parent id and label, marked by the tree-node annotations; with no
 * getters, these private fields can only be read through reflection.
 */
package com.garsavel.kmshopandroid.bean;

import com.garsavel.basemoudle.views.checkBoxtree.TreeNodeId;
import com.garsavel.basemoudle.views.checkBoxtree.TreeNodeLabel;
import com.garsavel.basemoudle.views.checkBoxtree.TreeNodePid;

public class TreeClsBean {
    @TreeNodeId
    private String _id;
    @TreeNodePid
    private String parentId;
    @TreeNodeLabel
    private String name;

    public TreeClsBean(String id, String parentId, String name) {
        _id = id;
        this.parentId = parentId;
        this.name = name;
    }
}
