// Stand-in for XFrame's HttpCallBack: the answer of an XHttp request, typed by its type argument.
package com.youth.xframe.utils.http;

public abstract class HttpCallBack<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailed(String error);
}
