package com.dradador.xycard.adapter;

/**
 * <p>Purpose: 个人资料列表项按钮被点击事件监听</p>
 * <p>Usage: Interface</p>
 */

public interface OnProfileActionListener {

  /**
   * Receives the adapter position of the row whose action button was tapped.
   */
  void onActionClick(int position);

}
