// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): several pools, each under its own key.
package org.andengine.util.adt.pool;

import java.util.HashMap;

public class MultiPool<T> {

    private final HashMap<Integer, GenericPool<T>> mPools = new HashMap<Integer, GenericPool<T>>();

    public void registerPool(int pID, GenericPool<T> pPool) {
        mPools.put(pID, pPool);
    }

    public T obtainPoolItem(int pID) {
        GenericPool<T> pool = mPools.get(pID);
        return pool == null ? null : pool.obtainPoolItem();
    }

    public void recyclePoolItem(int pID, T pItem) {
        GenericPool<T> pool = mPools.get(pID);
        if (pool != null) {
            pool.recyclePoolItem(pItem);
        }
    }
}
