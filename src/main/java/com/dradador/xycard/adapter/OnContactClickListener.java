package com.dradador.xycard.adapter;

/**
 * <p>Purpose: 联系人添加列表项被点击事件监听</p>
 * <p>Usage: Interface</p>
 */

public interface OnContactClickListener {

  /**
   * Receives the clicked row's adapter position, possibly RecyclerView.NO_POSITION.
   */
  void onItemClick(int position);

}
