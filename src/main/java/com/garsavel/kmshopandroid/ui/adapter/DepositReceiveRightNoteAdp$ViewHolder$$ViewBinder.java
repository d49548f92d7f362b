/*
 * Fills the six view fields of a DepositReceiveRightNoteAdp.ViewHolder from one inflated note row,
 * and clears them again in unbind. bind resolves each id through the ButterKnife Finder and casts
 * the found view to the field's declared type. The quoted names serve only as labels in the error
 * raised for a missing or mistyped id.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class DepositReceiveRightNoteAdp$ViewHolder$$ViewBinder<T extends DepositReceiveRightNoteAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a note layout missing any of these ids fails here.
   * DepositReceiveRightNoteAdp.getView relies on this and sets text on every field without null
   * checks.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deposit_receive_note_type, "field 'depositReceiveNoteType'");
    target.depositReceiveNoteType = finder.castView(view, R.id.deposit_receive_note_type, "field 'depositReceiveNoteType'");
    view = finder.findRequiredView(source, R.id.deposit_receive_note_name, "field 'depositReceiveNoteName'");
    target.depositReceiveNoteName = finder.castView(view, R.id.deposit_receive_note_name, "field 'depositReceiveNoteName'");
    view = finder.findRequiredView(source, R.id.deposit_receive_note_num, "field 'depositReceiveNoteNum'");
    target.depositReceiveNoteNum = finder.castView(view, R.id.deposit_receive_note_num, "field 'depositReceiveNoteNum'");
    view = finder.findRequiredView(source, R.id.deposit_receive_note_de, "field 'depositReceiveNoteDe'");
    target.depositReceiveNoteDe = finder.castView(view, R.id.deposit_receive_note_de, "field 'depositReceiveNoteDe'");
    view = finder.findRequiredView(source, R.id.deposit_receive_note_re, "field 'depositReceiveNoteRe'");
    target.depositReceiveNoteRe = finder.castView(view, R.id.deposit_receive_note_re, "field 'depositReceiveNoteRe'");
    view = finder.findRequiredView(source, R.id.deposit_receive_note_date, "field 'depositReceiveNoteDate'");
    target.depositReceiveNoteDate = finder.castView(view, R.id.deposit_receive_note_date, "field 'depositReceiveNoteDate'");
  }

  /**
   * Clears the same six fields that bind assigns, so a discarded holder no longer references the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.depositReceiveNoteType = null;
    target.depositReceiveNoteName = null;
    target.depositReceiveNoteNum = null;
    target.depositReceiveNoteDe = null;
    target.depositReceiveNoteRe = null;
    target.depositReceiveNoteDate = null;
  }
}
