package com.garsavel.basemoudle.views.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a TreeListAdapter: its id, parent id, label, level and expand state.
 */
public class TreeNode {
    private String id;
    private String pId;
    private String name;
    private int icon = -1;
    private boolean isExpand;
    private TreeNode parent;
    private List<TreeNode> children = new ArrayList<>();

    public TreeNode(String id, String pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (TreeNode child : children) {
                child.setExpand(false);
            }
        }
    }

    public TreeNode getParent() {
        return parent;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
