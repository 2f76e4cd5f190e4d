/*
 * Pairs a tag and id with a string, taken as given or read from the Activity's string resources
 * using the id.
 */
package com.evtatia.overlay;

import com.evtatia.tools.log;

public class StringInst {
    public String str;
    public String tag;
    public int uid;

    public StringInst(String pTag, int pUid, String pStr) {
        this.tag = pTag;
        this.uid = pUid;
        this.str = pStr;
    }

    public StringInst(String pTag, int pUid) {
        this.str = "";
        this.tag = pTag;
        this.uid = pUid;
        // Without an Activity, str stays empty and the error is only logged.
        if (OverLayout.m_activity == null) {
            log.Cat("[FATAL ERROR] OverLayout.m_activity == null");
        } else {
            this.str = OverLayout.m_activity.getString(this.uid);
        }
    }

    /**
     * uid 0 marks a string not read from resources.
     */
    public StringInst(String pTag, String pStr) {
        this.tag = pTag;
        this.uid = 0;
        this.str = pStr;
    }
}
