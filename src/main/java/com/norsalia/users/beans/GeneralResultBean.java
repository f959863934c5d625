package com.norsalia.users.beans;

/** An answer of the JSON API: resultcode ("0" on success), resultdesc and the result. */
public class GeneralResultBean<T> {
    private String resultcode;
    private String resultdesc;
    private T result;

    public String getResultcode() { return resultcode; }
    public void setResultcode(String resultcode) { this.resultcode = resultcode; }
    public String getResultdesc() { return resultdesc; }
    public void setResultdesc(String resultdesc) { this.resultdesc = resultdesc; }
    public T getResult() { return result; }
    public void setResult(T result) { this.result = result; }
}
