/*
 * Shows bulletins with a read or unread icon, the title, and the operation time reformatted for
 * display.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BulletinContentBean;

import java.util.List;

public class MessageListAdp extends SimpleRecyclerAdapter<BulletinContentBean> {

    public MessageListAdp(Context context, List<BulletinContentBean> dataList) {
        super(context, dataList);
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, BulletinContentBean bulletin) {
        // The unread icon appears only when the bulletin is unread and not in the first row; row 0
        // always gets the read icon.
        holder.getImageView(R.id.img_message_read_state)
                .setImageResource(bulletin.getReadState() == false && position != 0 ? R.mipmap.not_read : R.mipmap.read);
        holder.setText2(R.id.tv_message_title, bulletin.getTtitle());
        // A time containing "T" has each "T" replaced by a space before it is parsed and is shown
        // as yyyy.MM.dd HH:mm:ss. A time without "T" is passed to the parser as an empty string.
        holder.setText2(R.id.tv_message_time,
                DateUtil.formatDate(DateUtil.parseDefaultDate(bulletin.getOperDate().contains("T") ? bulletin.getOperDate().replace("T", " ") : ""), "yyyy.MM.dd HH:mm:ss"));
    }

    @Override
    public int getItemLayoutId(int pos) {
        return R.layout.item_message_list;
    }
}
