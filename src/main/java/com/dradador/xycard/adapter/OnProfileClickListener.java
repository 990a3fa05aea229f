package com.dradador.xycard.adapter;

/**
 * <p>Purpose: 个人资料列表项被点击的事件监听</p>
 * <p>Usage: Interface</p>
 */

public interface OnProfileClickListener {

  /**
   * Receives an adapter position; contact rows map to contactInfos index position - 1.
   */
  void onItemClick(int position);

}
