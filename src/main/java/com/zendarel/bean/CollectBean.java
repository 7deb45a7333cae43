package com.zendarel.bean;

/**
 * Reply of adding or deleting a collection ("1" = done).
 */
public class CollectBean {
    /**
     * Compare as text: "1" means done, and any other value, including null, means not done.
     */
    private String resultcode;
    private String resultdesc;

    public String getResultcode() {
        return resultcode;
    }

    public String getResultdesc() {
        return resultdesc;
    }
}
