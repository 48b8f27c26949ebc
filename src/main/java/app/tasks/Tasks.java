/*
 * Declares Task, a single-method unit of work whose execute returns a typed result.
 */
package app.tasks;

public interface Tasks {
    interface Task<T> {
        T execute();
    }
}
