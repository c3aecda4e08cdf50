package com.jh.qgp.view.xrv.recyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * Span lookup for a grid RecyclerView that makes header and footer rows span the whole row.
 */
public class XSpanSizeLookup
  extends GridLayoutManager.SpanSizeLookup
{
  private BaseRecyclerAdapter adapter;
  private int mSpanSize = 1;
  
  public XSpanSizeLookup(BaseRecyclerAdapter adapter, int spanSize)
  {
    this.adapter = adapter;
    // Should equal the grid's span count, or header and footer rows will not fill the row.
    this.mSpanSize = spanSize;
  }
  
  public int getSpanSize(int position)
  {
    // Header and footer rows take the full span, normal items a single cell.
    if ((this.adapter.isFooter(position)) || (this.adapter.isHeader(position))) {
      return this.mSpanSize;
    }
    return 1;
  }
}
