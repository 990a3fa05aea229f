package com.dradador.xycard.adapter;

/**
 * <p>Purpose: 公告按钮点击事件监听</p>
 * <p>Usage: Interface</p>
 */

public interface OnNoticeActionListener {

  /**
   * Gets the adapter position of the row whose action button was tapped.
   */
  void onActionClick(int position);

}
