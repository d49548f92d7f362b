package com.garsavel.kmshopandroid.takeaway.bean.resp;

import com.garsavel.kmshopandroid.takeaway.bean.XddRetail;

import java.util.List;

/**
 * Answer of the takeaway order search: one page of orders in data.results.
 */
public class OrderListResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<XddRetail> results;

        public List<XddRetail> getResults() {
            return results;
        }

        public void setResults(List<XddRetail> results) {
            this.results = results;
        }
    }
}
