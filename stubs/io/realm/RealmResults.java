package io.realm;

import io.reactivex.Flowable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's RealmResults: a read-only list of the rows that pass a query, read again from
 * the store whenever it changed since the last read.
 */
public class RealmResults<E> extends AbstractList<E> {
    final Realm realm;
    final Class<E> clazz;
    final Predicate<Object> condition;
    final String sortField;
    final Sort sortOrder;
    private List<E> rows;
    private long version;

    RealmResults(Realm realm, Class<E> clazz, Predicate<Object> condition, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.clazz = clazz;
        this.condition = condition;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    synchronized List<E> rows() {
        long now = realm.version();
        if (rows == null || version != now) {
            rows = realm.find(clazz, condition, sortField, sortOrder);
            version = now;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Always true: queries run at once. */
    public boolean isLoaded() {
        return true;
    }

    public RealmResults<E> sort(String field, Sort order) {
        Realm.field(clazz, field);
        return new RealmResults<>(realm, clazz, condition, field, order);
    }

    /** Emits these results once and completes; a later read sees later writes. */
    public Flowable<RealmResults<E>> asFlowable() {
        // Realm's Flowable does not complete and emits again on every change.
        return Flowable.just(this);
    }

    /** True when there was something to delete. */
    public boolean deleteAllFromRealm() {
        ArrayList<E> gone = new ArrayList<>(rows());
        realm.delete(clazz, gone);
        return !gone.isEmpty();
    }
}
