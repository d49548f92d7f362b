/*
 * Message centre screen: a bulletin list with the selected bulletin's title and tag-stripped text
 * shown beside it. initView asks the presenter for the messages and builds the list only if
 * setMessageList has stored data by the time that call returns. The first bulletin is then shown
 * and marked read; tapping a row shows that bulletin, switches the row's icon to read and tells
 * the presenter. The unread count is reset every time the screen opens.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.BulletinView;
import com.garsavel.kmshopandroid.bean.BulletinContentBean;
import com.garsavel.kmshopandroid.presenter.impl.MessageCenterPresenter;
import com.garsavel.kmshopandroid.ui.adapter.MessageListAdp;

import java.util.List;

public class MessageCenterAty extends BaseAty implements SimpleRecyclerAdapter.OnItemClickListener, BulletinView {

    @Bind(R.id.rv_message_list)
    RecyclerView rvMessageList;
    @Bind(R.id.tv_message_title)
    TextView tvMessageTitle;
    @Bind(R.id.tv_message_content)
    TextView tvMessageContent;
    private MessageListAdp adapter;
    private MessageCenterPresenter presenter;
    /**
     * The presenter's list, held as passed; row positions index into it.
     */
    private List<BulletinContentBean> data;
    private BulletinContentBean selectBean;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_message_center;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.text_message_center));
        presenter = new MessageCenterPresenter(this);
        presenter.setMessageList();
        // With no data the adapter and layout manager are never set, and the list stays blank.
        if (data != null && !data.isEmpty()) {
            adapter = new MessageListAdp(this, data);
            adapter.setOnItemClickListener(this);
            rvMessageList.setLayoutManager(new LinearLayoutManager(this));
            rvMessageList.setAdapter(adapter);
            selectBean = data.get(0);
            tvMessageTitle.setText(selectBean.getTtitle());
            // Strips anything between angle brackets, so "<p>Sale</p>" becomes "Sale"; null or
            // empty content shows "".
            String con = TextUtils.isEmpty(selectBean.getContent()) ? "" : selectBean.getContent().replaceAll("<[^>]*>", "");
            tvMessageContent.setText(con);
            if (!selectBean.getReadState()) {
                // Index 0 matches selectBean, the first bulletin.
                presenter.changeReadState(0, true);
            }
        }
        // Runs whether or not any messages were loaded.
        presenter.resetBulletinContentCount();
    }

    @Override
    public void onItemClick(View view, int position) {
        selectBean = data.get(position);
        tvMessageTitle.setText(selectBean.getTtitle());
        String con = TextUtils.isEmpty(selectBean.getContent()) ? "" : selectBean.getContent().replaceAll("<[^>]*>", "");
        tvMessageContent.setText(con);
        if (!selectBean.getReadState()) {
            // Changes the icon directly on the tapped row's view rather than through the adapter.
            ImageView readStateImage = (ImageView) view.findViewById(R.id.img_message_read_state);
            readStateImage.setImageResource(R.mipmap.read);
            presenter.changeReadState(position, true);
        }
    }

    @Override
    public void setMessageList(List<BulletinContentBean> data) {
        this.data = data;
    }
}
