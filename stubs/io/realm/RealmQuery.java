package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's RealmQuery. Conditions are joined by AND; or() starts another branch of the
 * current group, so AND binds tighter than OR, as in Realm; beginGroup()/endGroup() bracket a group.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    /** Open groups, innermost first; a group is a list of OR branches, each a list of ANDed tests. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        beginGroup();
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return test(field, v -> Realm.same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return test(field, v -> Realm.same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return test(field, v -> Realm.same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return test(field, v -> Realm.same(v, value));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) {
        return test(field, v -> v != null && Realm.compare(v, value) >= 0);
    }

    public RealmQuery<E> isNotNull(String field) {
        return test(field, v -> v != null);
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        groups.push(group);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() without beginGroup()");
        }
        List<List<Predicate<Object>>> group = groups.pop();
        return add(row -> matches(group, row));
    }

    /** The first row, or null. */
    public E findFirst() {
        List<E> rows = realm.find(clazz, condition(), null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, condition(), null, null);
    }

    /** Found at once, so the results are loaded when returned. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public long count() {
        return realm.find(clazz, condition(), null, null).size();
    }

    /** The highest value of a number field among the rows, or null when there are none. */
    public Number max(String field) {
        Field f = Realm.field(clazz, field);
        Number max = null;
        for (E row : realm.find(clazz, condition(), null, null)) {
            // A field that is not a number fails here with ClassCastException, where Realm throws
            // IllegalArgumentException.
            Number value = (Number) Realm.read(f, row);
            if (value != null && (max == null || Realm.compare(value, max) > 0)) {
                max = value;
            }
        }
        return max;
    }

    private RealmQuery<E> test(String field, Predicate<Object> valueTest) {
        Field f = Realm.field(clazz, field);
        return add(row -> valueTest.test(Realm.read(f, row)));
    }

    private RealmQuery<E> add(Predicate<Object> test) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(test);
        return this;
    }

    /** The conditions as they stand, for results that must not change with later calls. */
    private Predicate<Object> condition() {
        if (groups.size() != 1) {
            throw new IllegalStateException("beginGroup() without endGroup()");
        }
        List<List<Predicate<Object>>> group = new ArrayList<>();
        for (List<Predicate<Object>> branch : groups.peek()) {
            group.add(new ArrayList<>(branch));
        }
        return row -> matches(group, row);
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object row) {
        for (List<Predicate<Object>> branch : group) {
            boolean all = true;
            for (Predicate<Object> test : branch) {
                all = all && test.test(row);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}
