// Small stand-in for the BaseRecyclerViewAdapterHelper library (com.chad.library.adapter.base): picks a view type and layout per item.
package com.chad.library.adapter.base.util;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public MultiTypeDelegate() {
    }

    /** The view type of an item. */
    protected abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /** Used by BaseQuickAdapter, which lives in another package. */
    public final int itemTypeOf(T item) {
        return getItemType(item);
    }

    /** Used by BaseQuickAdapter: the layout registered for a view type. */
    public final int layoutOf(int viewType) {
        return layouts.get(viewType);
    }
}
