package com.garsavel.kmshopandroid.takeaway;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.pay.PayCentre;
import com.garsavel.kmshopandroid.takeaway.bean.Level0Item;
import com.garsavel.kmshopandroid.takeaway.bean.Level1ItemCount;
import com.garsavel.kmshopandroid.takeaway.ui.TakeAwayAty;

import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Test support: the takeaway platform's new orders, and the order rows of TakeAwayAty found by order id. */
final class TakeAwayScreen {

    private static int seq;

    final TakeAwayAty aty;
    final RecyclerView rv;

    TakeAwayScreen(TakeAwayAty aty) {
        this.aty = aty;
        this.rv = (RecyclerView) aty.findViewById(R.id.rv_order);
    }

    /** A new order placed on the platform (one milk, 4.50); returns its id (its platform id is "MT" + id). */
    static String newOrder() throws Exception {
        String id = "WT" + System.currentTimeMillis() % 100000000 + (++seq);
        PayCentre.platform(String.format("{'appid':'XDD80001','order':{'id':'%s','thirdOrderId':'MT%s','wmCode':'MEITUAN_PAY',"
                + "'total':4.5,'payType':'2','recipientName':'赵','recipientPhone':'13800000009','recipientAddress':'中山路9号',"
                + "'createDate':'','orderItems':[{'id':'%s-1','appFoodCode':'100006','foodName':'牛奶250ml','price':4.5,'quantity':1}]}}", id, id, id));
        return id;
    }

    /** The position of the order's header row, -1 while it is not listed. */
    int position(String id) {
        List<MultiItemEntity> list = ReflectionHelpers.getField(aty, "list");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof Level0Item && id.equals(((Level0Item) list.get(i)).getXddRetail().getId())) {
                return i;
            }
        }
        return -1;
    }

    void waitListed(String id) {
        TestShop.waitFor(() -> position(id) >= 0, 20_000);
    }

    String state(String id) {
        return ((TextView) row(position(id)).findViewById(R.id.tv_state)).getText().toString();
    }

    /** A button of the order's footer row (the order is opened first). */
    View button(String id, int button) {
        List<MultiItemEntity> list = ReflectionHelpers.getField(aty, "list");
        int header = position(id);
        if (!((Level0Item) list.get(header)).isExpanded()) {
            row(header).performClick();
            TestShop.idle();
        }
        int footer = header + 1;
        while (!(list.get(footer) instanceof Level1ItemCount)) {
            footer++;
        }
        return row(footer).findViewById(button);
    }

    private View row(int position) {
        rv.scrollToPosition(position);
        TestShop.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null, 5_000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
