/*
 * Binds the message list, title and content views onto MessageCenterAty by resource ID, failing
 * with the field description when one is missing, and unbind nulls the same three fields.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class MessageCenterAty$$ViewBinder<T extends MessageCenterAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_message_list, "field 'rvMessageList'");
    target.rvMessageList = finder.castView(view, R.id.rv_message_list, "field 'rvMessageList'");
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'tvMessageTitle'");
    target.tvMessageTitle = finder.castView(view, R.id.tv_message_title, "field 'tvMessageTitle'");
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tvMessageContent'");
    target.tvMessageContent = finder.castView(view, R.id.tv_message_content, "field 'tvMessageContent'");
  }

  /**
   * Any use of these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.rvMessageList = null;
    target.tvMessageTitle = null;
    target.tvMessageContent = null;
  }
}
