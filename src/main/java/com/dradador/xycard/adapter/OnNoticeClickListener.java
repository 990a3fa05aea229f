package com.dradador.xycard.adapter;

/**
 * <p>Purpose: 公告列表项被点击事件监听</p>
 * <p>Usage: Interface</p>
 */

public interface OnNoticeClickListener {

  /**
   * Gets the adapter position of the tapped notice row.
   */
  void onItemClick(int position);

}
