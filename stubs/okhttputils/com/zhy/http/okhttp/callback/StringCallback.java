/*
 * Stand-in for okhttputils' string callback. A reply arrives at onResponse(String, int); a
 * subclass that overrides onResponse(Object, int) instead gets it there.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public void onResponse(String response, int id) {
        onResponse((Object) response, id);
    }

    public void onResponse(Object response, int id) {
    }
}
