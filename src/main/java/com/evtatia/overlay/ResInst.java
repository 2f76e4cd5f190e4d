/*
 * Holds a tag, an id and a resource id together, with no behaviour.
 */
package com.evtatia.overlay;

public class ResInst {
    public String tag;
    public int res_id;
    public int uid;

    public ResInst(String pTag, int pUid, int pResId) {
        this.tag = pTag;
        this.uid = pUid;
        this.res_id = pResId;
    }
}
