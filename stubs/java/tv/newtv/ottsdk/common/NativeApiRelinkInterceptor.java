/*
 * Stand-in for the NewTV device SDK's NativeApiRelinkInterceptor (a vendor SDK that no registry
 * serves): the handler of the proxy that NewtvSdk builds over NativeApiClass. It hands each call
 * on to that NativeApiClass with its arguments unchanged, and rethrows what the call throws.
 */
package tv.newtv.ottsdk.common;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NativeApiRelinkInterceptor implements InvocationHandler {
    private final NativeApiClass nativeApiClass;

    public NativeApiRelinkInterceptor(NativeApiClass nativeApiClass, Context context) {
        this.nativeApiClass = nativeApiClass;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(nativeApiClass, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
