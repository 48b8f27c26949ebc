package lib.adapter;

/**
 * An item that a SelectableAdapter holds.
 */
public interface AdapterItem {
}
