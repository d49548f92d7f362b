/*
 * Receives the bulletin messages to list, as BulletinContentBean objects.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.BulletinContentBean;

import java.util.List;

public interface BulletinView{
    void setMessageList(List<BulletinContentBean> bulletinContentBeanList);
}
