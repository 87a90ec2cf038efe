/*
 * Callback that receives the integer mode code of a tapped item.
 */
package com.free.vpn.mode;

public interface ItemSelectListener {
    void onSelect(int mode);
}
