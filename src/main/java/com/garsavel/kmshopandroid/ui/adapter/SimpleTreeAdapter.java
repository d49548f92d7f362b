/*
 * Renders the rows of a tree list on top of TreeListAdapter, which receives the list view, the
 * data and the default expand level from the constructor. getConvertView builds each row from a
 * TreeNode's icon and name, with a holder kept in the row's tag.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavel.basemoudle.views.tree.TreeListAdapter;
import com.garsavel.basemoudle.views.tree.TreeNode;
import com.garsavel.kmshopandroid.R;

import java.util.List;

public class SimpleTreeAdapter<T> extends TreeListAdapter<T> {
	public SimpleTreeAdapter(ListView mTree, Context context, List<T> datas,
							 int defaultExpandLevel) throws IllegalArgumentException,
			IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel);

	}



	private void update(List<T> datas) {
	}

	@Override
	public View getConvertView(TreeNode node, int position,
							   View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflating with the parent but without attaching gives the row the parent's layout
			// params, and leaves the adding of the row to the list view.
			convertView = mInflater.inflate(R.layout.tree_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.id_treenode_icon);
			viewHolder.label = (TextView) convertView
					.findViewById(R.id.id_treenode_label);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// An icon of -1 makes the image INVISIBLE, which keeps its space, so labels stay in line.
		// Any other value is loaded as a resource, and VISIBLE is set again because a reused row
		// may have been hidden.
		if (node.getIcon() == -1) {
			viewHolder.icon.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.icon.setVisibility(View.VISIBLE);
			viewHolder.icon.setImageResource(node.getIcon());

		}

		viewHolder.label.setText(node.getName());

		return convertView;
	}

	private final class ViewHolder {
		ImageView icon;
		TextView label;
	}
}
