package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

/**
 * Stand-in for Realm, whose engine is a native Android library.
 * It keeps the objects in memory for the life of the process: one store per configuration name,
 * shared by every instance opened with it, with a table per model class.
 * <p>
 * Managed objects: copyToRealm stores a field-by-field copy (fields marked {@link Ignore}, static or
 * transient fall back to their defaults), and queries hand out the stored instances themselves. So
 * a setter called on a found object changes the store at once, also outside a transaction, where
 * Realm would throw; query results see it after the next commit. A copy takes the place of the
 * stored object with the same {@link PrimaryKey} value (Realm's copyToRealm would throw instead).
 * <p>
 * Transactions take the store's write lock, so writers on other threads wait; readers do not, and
 * see writes at once. A failed transaction gives back the rows the tables held before it, not
 * field values changed on found objects. Asynchronous transactions run on the caller's thread; their
 * callbacks are posted to the caller's Looper when it has one, as Realm does, else run at once.
 * Field names are the models' Java field names, read by reflection.
 */
public class Realm {

    /**
     * Realm.Transaction: the work of one transaction.
     */
    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private static final class Store {
        final Map<Class<?>, List<Object>> tables = new HashMap<>();
        final ReentrantLock writeLock = new ReentrantLock();
        long version;
    }

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();
    private static volatile RealmConfiguration defaultConfiguration;

    private final Store store;
    private Map<Class<?>, List<Object>> rollback;
    private boolean closed;

    private static Context application;

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store s = STORES.get(configuration.name);
            if (s == null) {
                s = new Store();
                STORES.put(configuration.name, s);
            }
            store = s;
        }
    }

    /**
     * The default configuration becomes "default.realm" unless one is set. The stores live in memory
     * only, so a new application (a new process) starts with empty ones.
     */
    public static void init(Context context) {
        synchronized (STORES) {
            if (context.getApplicationContext() != application) {
                application = context.getApplicationContext();
                STORES.clear();
            }
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration);
    }

    /**
     * Each call opens a new instance here, while Realm returns one cached per thread and
     * configuration and counts references until the matching close.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (rollback != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.writeLock.lock();
        synchronized (store) {
            rollback = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> table : store.tables.entrySet()) {
                rollback.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        synchronized (store) {
            store.version++;
        }
        rollback = null;
        store.writeLock.unlock();
    }

    /**
     * Private here, while Realm's cancelTransaction is public, so callers cannot roll a
     * transaction back by hand.
     */
    private void cancelTransaction() {
        checkInTransaction();
        synchronized (store) {
            store.tables.clear();
            store.tables.putAll(rollback);
            store.version++;
        }
        rollback = null;
        store.writeLock.unlock();
    }

    /** Commits, or cancels and rethrows when the work throws. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (rollback != null) {
                cancelTransaction();
            }
            throw e;
        }
        if (rollback != null) {
            commitTransaction();
        }
    }

    /** Run here and now, so a failure reaches the caller. */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    /**
     * Both overloads return nothing here, where Realm returns a RealmAsyncTask that can cancel the
     * work.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
            Transaction.OnError onError) {
        Runnable callback;
        try {
            executeTransaction(transaction);
            callback = onSuccess == null ? null : onSuccess::onSuccess;
        } catch (Throwable e) {
            if (onError == null) {
                throw e;
            }
            callback = () -> onError.onError(e);
        }
        if (callback != null) {
            Looper looper = Looper.myLooper();
            if (looper != null) {
                new Handler(looper).post(callback);
            } else {
                callback.run();
            }
        }
    }

    /** The stored copies, in order. */
    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object);
    }

    /** Empties the class's table. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        synchronized (store) {
            table(clazz).clear();
            store.version++;
        }
    }

    /** Nothing to do, every read sees the store as it is. */
    public void refresh() {
        checkOpen();
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closing cancels a transaction left open. */
    public void close() {
        if (rollback != null) {
            cancelTransaction();
        }
        closed = true;
    }

    private <E> E copy(E object) {
        checkInTransaction();
        // A null object ends in NullPointerException here, while Realm throws
        // IllegalArgumentException for it.
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        synchronized (store) {
            List<Object> table = table(clazz);
            for (Object row : table) {
                if (row == object) {
                    return object;
                }
            }
            E copy = newCopy(object);
            store.version++;
            for (int i = 0; key != null && i < table.size(); i++) {
                if (same(read(key, table.get(i)), read(key, copy))) {
                    table.set(i, copy);
                    return copy;
                }
            }
            table.add(copy);
            return copy;
        }
    }

    /** The rows of a class that pass the condition, sorted by the field when one is given. */
    <E> List<E> find(Class<E> clazz, Predicate<Object> condition, String sortField, Sort order) {
        List<Object> rows;
        synchronized (store) {
            rows = new ArrayList<>(table(clazz));
        }
        List<E> found = new ArrayList<>();
        for (Object row : rows) {
            if (condition.test(row)) {
                found.add(clazz.cast(row));
            }
        }
        if (sortField != null) {
            Field field = field(clazz, sortField);
            found.sort((x, y) -> order == Sort.DESCENDING
                    ? compare(read(field, y), read(field, x)) : compare(read(field, x), read(field, y)));
        }
        return found;
    }

    /** Removes these rows (the stored instances) from their table. */
    void delete(Class<?> clazz, List<?> rows) {
        checkInTransaction();
        synchronized (store) {
            Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
            gone.addAll(rows);
            table(clazz).removeIf(gone::contains);
            store.version++;
        }
    }

    /** Grows with every write and commit, so results know when to read the table again. */
    long version() {
        synchronized (store) {
            return store.version;
        }
    }

    private List<Object> table(Class<?> clazz) {
        List<Object> table = store.tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            store.tables.put(clazz, table);
        }
        return table;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (rollback == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** The model's Java field of that name, declared on the class or a superclass. */
    static Field field(Class<?> clazz, String name) {
        Map<String, Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new HashMap<>();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !fields.containsKey(f.getName())) {
                        f.setAccessible(true);
                        fields.put(f.getName(), f);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        Field field = fields.get(name);
        if (field == null) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
        }
        return field;
    }

    static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Equal values; numbers compare by value, whatever their boxed type. */
    static boolean same(Object x, Object y) {
        if (x instanceof Number && y instanceof Number) {
            return compare(x, y) == 0;
        }
        return x == null ? y == null : x.equals(y);
    }

    /** Order of two field values; null comes first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object x, Object y) {
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        if (x instanceof Number && y instanceof Number) {
            if (x instanceof Double || x instanceof Float || y instanceof Double || y instanceof Float) {
                return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            }
            return Long.compare(((Number) x).longValue(), ((Number) y).longValue());
        }
        return ((Comparable) x).compareTo(y);
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E> E newCopy(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int modifiers = f.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                            && !f.isAnnotationPresent(Ignore.class)) {
                        f.setAccessible(true);
                        f.set(copy, f.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName() + " into the store", e);
        }
    }
}
