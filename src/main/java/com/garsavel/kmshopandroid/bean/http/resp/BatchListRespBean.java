package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.kmshopandroid.bean.http.BatchBean;

import java.util.List;

/**
 * 获取批次列表(GetBatchListByParam)的返回: table.row 是批次
 */
public class BatchListRespBean extends BaseResp2 {

    private Table table;

    public Table getTable() {
        return table;
    }

    public static class Table {
        private List<BatchBean> row;

        public List<BatchBean> getRow() {
            return row;
        }
    }
}
