/*
 * Plain holder for the code, message and untyped data of a reply. Nothing here checks them, so
 * callers compare the code string themselves.
 */
package com.velsatra.smartvillage.mvp.bean;

/**
 * Reply wrapper of every call: code "200" is success, "60004" an expired token.
 */
public class BaseBean {

    private String code;
    private String msg;
    /**
     * Typed as Object, so each caller casts it to the type it expects, as the snapshot views do
     * with PageBean.
     */
    private Object data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
