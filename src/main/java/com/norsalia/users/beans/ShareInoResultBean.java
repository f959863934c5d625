/*
 * Holds the answer of the invitation query as a GeneralResultBean whose result is a ResultBean
 * with six text fields. The JSON parser fills these through the setters, so a changed property
 * name here no longer matches the answer.
 */
package com.norsalia.users.beans;

/** The answer of useraccount/queryInvitationconfig: the invitation activity and its rewards. */
public class ShareInoResultBean extends GeneralResultBean<ShareInoResultBean.ResultBean> {

    /**
     * Static, so the parser can build it without an outer instance.
     */
    public static class ResultBean {
        /**
         * All six are text, including the two values, so any arithmetic on them needs parsing
         * first.
         */
        private String ingId, banner, descSend, value, descGet, bValue;

        public String getIngId() { return ingId; }
        public void setIngId(String ingId) { this.ingId = ingId; }
        public String getBanner() { return banner; }
        public void setBanner(String banner) { this.banner = banner; }
        public String getDescSend() { return descSend; }
        public void setDescSend(String descSend) { this.descSend = descSend; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        public String getDescGet() { return descGet; }
        public void setDescGet(String descGet) { this.descGet = descGet; }
        public String getbValue() { return bValue; }
        public void setbValue(String bValue) { this.bValue = bValue; }
    }
}
