package lib.adapter;

import android.util.SparseIntArray;

import java.util.Set;

/**
 * An adapter that keeps which positions are selected and which are expanded.
 */
public interface SelectableAdapter<Item extends AdapterItem> {

    Item getItem(int position);

    /**
     * Selections are positions, not item identifiers.
     */
    Set<Integer> getSelections();

    SparseIntArray getExpandedPositions();

    void expand(int position);
}
