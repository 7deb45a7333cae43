/*
 * Lets PkControllerListener ask its view to retry a failed load; true means the failure is
 * handled.
 */
package com.symemex.libcore.fresco;

public interface IPkSimpleDraweeView {
    boolean retry(PkControllerListener listener, Throwable throwable);
}
