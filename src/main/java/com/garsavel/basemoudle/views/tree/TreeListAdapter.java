package com.garsavel.basemoudle.views.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.garsavel.basemoudle.views.checkBoxtree.TreeNodeId;
import com.garsavel.basemoudle.views.checkBoxtree.TreeNodeLabel;
import com.garsavel.basemoudle.views.checkBoxtree.TreeNodePid;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter that shows beans as a tree: the fields marked @TreeNodeId, @TreeNodePid and
 * @TreeNodeLabel give each node; the nodes down to defaultExpandLevel start open, and a tap on a
 * node with children opens or closes it. A subclass draws one row.
 */
public abstract class TreeListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<TreeNode> mAllNodes;
    protected List<TreeNode> mNodes;

    public TreeListAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAllNodes = buildTree(datas, defaultExpandLevel);
        mNodes = visibleNodes(mAllNodes);
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TreeNode n = mNodes.get(position);
                if (!n.isLeaf()) {
                    n.setExpand(!n.isExpand());
                    setIcons(mAllNodes);
                    mNodes = visibleNodes(mAllNodes);
                    notifyDataSetChanged();
                }
            }
        });
    }

    private List<TreeNode> buildTree(List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        List<TreeNode> nodes = new ArrayList<>();
        for (T t : datas) {
            String id = null, pId = null, label = null;
            for (Field f : t.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                Object v = f.get(t);
                if (f.getAnnotation(TreeNodeId.class) != null) id = v == null ? null : String.valueOf(v);
                if (f.getAnnotation(TreeNodePid.class) != null) pId = v == null ? null : String.valueOf(v);
                if (f.getAnnotation(TreeNodeLabel.class) != null) label = v == null ? null : String.valueOf(v);
            }
            nodes.add(new TreeNode(id, pId, label));
        }
        for (TreeNode n : nodes) {
            for (TreeNode m : nodes) {
                if (n != m && m.getpId() != null && m.getpId().equals(n.getId())) {
                    n.getChildren().add(m);
                    m.setParent(n);
                }
            }
        }
        List<TreeNode> sorted = new ArrayList<>();
        for (TreeNode n : nodes) {
            if (n.isRoot()) {
                addNode(sorted, n, defaultExpandLevel);
            }
        }
        setIcons(sorted);
        return sorted;
    }

    private void addNode(List<TreeNode> out, TreeNode n, int defaultExpandLevel) {
        out.add(n);
        if (n.getLevel() < defaultExpandLevel) {
            n.setExpand(true);
        }
        for (TreeNode c : n.getChildren()) {
            addNode(out, c, defaultExpandLevel);
        }
    }

    private void setIcons(List<TreeNode> nodes) {
        for (TreeNode n : nodes) {
            if (n.isLeaf()) {
                n.setIcon(-1);
            } else {
                n.setIcon(n.isExpand() ? android.R.drawable.arrow_down_float : android.R.drawable.arrow_up_float);
            }
        }
    }

    private List<TreeNode> visibleNodes(List<TreeNode> nodes) {
        List<TreeNode> result = new ArrayList<>();
        for (TreeNode n : nodes) {
            boolean visible = true;
            for (TreeNode p = n.getParent(); p != null; p = p.getParent()) {
                if (!p.isExpand()) {
                    visible = false;
                    break;
                }
            }
            if (visible) {
                result.add(n);
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreeNode node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // Each level is indented by 30 px.
        convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
        return convertView;
    }

    public abstract View getConvertView(TreeNode node, int position, View convertView, ViewGroup parent);
}
