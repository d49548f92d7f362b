/*
 * Thin pass-through: read-state and count changes go straight to BulletinRepository, and
 * setMessageList loads the bulletins and hands them to BulletinView.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import com.garsavel.kmshopandroid.view.BulletinView;
import com.garsavel.kmshopandroid.model.BulletinRepository;

public class MessageCenterPresenter {
    private BulletinView view;
    private BulletinRepository model;

    public MessageCenterPresenter(BulletinView view) {
        this.view = view;
        this.model = new BulletinRepository();
    }

    public void changeReadState(int messageContentId, boolean status) {
        model.setBulletinReadState(messageContentId, status);
    }

    public void resetBulletinContentCount() {
        model.resetBulletinContentCount();
    }

    public void setMessageList() {
        view.setMessageList(model.loadBulletins());
    }
}
