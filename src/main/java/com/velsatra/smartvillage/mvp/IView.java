/*
 * Receives request outcomes; the int type tells a view which request answered.
 */
package com.velsatra.smartvillage.mvp;

public interface IView {

    void failed(String msg, String code, int type);

    void success(Object result, int type);
}
