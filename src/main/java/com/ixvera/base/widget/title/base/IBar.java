/*
 * Contract for title bars: supply a layout id and apply it.
 */
package com.ixvera.base.widget.title.base;

/** 标题栏布局更多接口 */
interface IBar {
    int getBarLayoutId();
    void apply();
}
