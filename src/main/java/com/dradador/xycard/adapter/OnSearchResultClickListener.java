package com.dradador.xycard.adapter;

/**
 * <p>Purpose: 搜索结果列表项被点击事件监听</p>
 * <p>Usage: Interface</p>
 */

public interface OnSearchResultClickListener {

  /**
   * Receives the adapter position, an index into the adapter's current items.
   */
  void onItemClick(int position);

}
