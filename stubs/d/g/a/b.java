// Stand-in for d.g.a.b, the adapter interface of the sticky-headers RecyclerView decoration (served
// only for the pre-AndroidX support library), written from its callers.
package d.g.a;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose items fall into groups, each shown under one header by the decoration c_2.
 *
 * @param <VH> the header view holder type the adapter names
 */
public interface b<VH extends RecyclerView.ViewHolder> {

    /** Header id of the item at position: items with the same id share a header; negative: none. */
    long a(int position);

    /** Creates a header view holder. */
    RecyclerView.ViewHolder a(ViewGroup parent);

    /** Shows the header of the item at position in holder. */
    void a(RecyclerView.ViewHolder holder, int position);
}
