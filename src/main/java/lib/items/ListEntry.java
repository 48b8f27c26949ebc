package lib.items;

import lib.adapter.AdapterItem;

import java.util.List;

/**
 * A list row with an id, a selected flag and, when expandable, its sub-items.
 */
public interface ListEntry extends AdapterItem {

    long getIdentifier();

    boolean isSelected();

    void setSelected(boolean selected);

    boolean isExpanded();

    /**
     * Sub-items only mean something for an expandable entry.
     */
    List<?> getSubItems();
}
