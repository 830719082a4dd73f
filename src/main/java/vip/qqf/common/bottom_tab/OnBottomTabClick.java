/*
 * Callback that BottomTabManager.putValue calls with each non-empty key it is given.
 */
package vip.qqf.common.bottom_tab;

public interface OnBottomTabClick
{
    void onClick(String name);
}
