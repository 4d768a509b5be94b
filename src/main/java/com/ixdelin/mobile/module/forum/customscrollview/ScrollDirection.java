/*
 * Direction of a scroll: stopped, moving up or moving down.
 */
package com.ixdelin.mobile.module.forum.customscrollview;

public enum ScrollDirection {

  STOP,

  UP,

  DOWN

}
