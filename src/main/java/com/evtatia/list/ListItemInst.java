package com.evtatia.list;

/**
 * The data of one list row. Each row type extends it with its own fields.
 */
public class ListItemInst {
}
