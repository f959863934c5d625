package com.norsalia.users.beans;

/** The result of home/queryShareSlogan: the text a share goes out with. */
public class SloganResult {
    private String info;

    public String getInfo() { return info; }
    public void setInfo(String info) { this.info = info; }
}
