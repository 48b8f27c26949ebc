package lib.adapter;

/**
 * Marks an item that has sub-items and can be expanded.
 */
public interface ExpandableItem {
}
