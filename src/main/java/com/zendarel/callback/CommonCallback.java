/*
 * Base listener whose generic onResponse and onFail do nothing unless overridden.
 */
package com.zendarel.callback;

public class CommonCallback {
    public <T> void onResponse(T bean){

    }
    public void onFail(){

    }
}
