package com.evtatia.list.type.button;

import com.evtatia.list.ListItemInst;

/**
 * A row of ButtonItemList: the text of its button.
 */
public class ButtonTypeDataInfo extends ListItemInst {

    public String button_text = null;
}
