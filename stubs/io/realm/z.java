package io.realm;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.function.Predicate;

/**
 * Stand-in for RealmResults under its short name, with the obfuscated members the callers use.
 */
public class z<E> extends RealmResults<E> {

    z(Realm realm, Class<E> clazz, Predicate<Object> condition, String sortField, Sort sortOrder) {
        super(realm, clazz, condition, sortField, sortOrder);
    }

    /** sort(String, Sort) */
    public z<E> a(String field, Sort order) {
        return sort(field, order);
    }

    /** asFlowable(): emits these results once and completes; a later read sees later writes. */
    public Flowable<z<E>> a() {
        return Flowable.just(this);
    }

    /** deleteAllFromRealm(): true when there was something to delete. */
    public boolean b() {
        ArrayList<E> gone = new ArrayList<>(rows());
        realm.delete(clazz, gone);
        return !gone.isEmpty();
    }
}
