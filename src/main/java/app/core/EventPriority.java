package app.core;

/**
 * Priority of an event, stored as an integer code through PriorityMapping.
 */
public enum EventPriority {
    /**
     * Declaration order fixes ordinal() and values(); adding or reordering constants shifts both.
     */
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
