package com.norsalia.users.beans;

import java.util.List;

/** The answer of readShop/queryAppShopList: one page of shops. */
public class QueryShopListResult extends GeneralResultBean<QueryShopListResult.ResultBean> {

    public static class ResultBean {
        private List<ShopListBean> list;

        public List<ShopListBean> getList() { return list; }
        public void setList(List<ShopListBean> list) { this.list = list; }
    }
}
