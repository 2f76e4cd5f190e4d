package com.evtatia.list;

/**
 * The views of one list row. Each row type extends it with the views it binds.
 */
public class ListItemViewHolder {
}
