// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): keeps recycled items and hands them out again before making new ones.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {

    private final ArrayList<T> mAvailableItems = new ArrayList<T>();

    protected abstract T onAllocatePoolItem();

    protected void onHandleObtainItem(T pItem) {
    }

    protected void onHandleRecycleItem(T pItem) {
    }

    public synchronized T obtainPoolItem() {
        T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
        onHandleObtainItem(item);
        return item;
    }

    /**
     * A null item is kept here; AndEngine throws IllegalArgumentException.
     */
    public synchronized void recyclePoolItem(T pItem) {
        onHandleRecycleItem(pItem);
        mAvailableItems.add(pItem);
    }
}
