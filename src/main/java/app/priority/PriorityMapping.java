/*
 * Converts between EventPriority constants and integer codes in both directions. The static block
 * fills the enum-to-int map first and then derives the int-to-enum array from it, so the two
 * cannot disagree, and adding a priority takes one put line.
 */
package app.priority;

import android.util.SparseArray;

import app.core.EventPriority;
import outline.StringConcat;

import java.util.EnumMap;

public final class PriorityMapping {
    private static SparseArray<EventPriority> priorityByValue = new SparseArray<>();
    private static EnumMap<EventPriority, Integer> valueByPriority = new EnumMap<>(EventPriority.class);

    static {
        valueByPriority.put(EventPriority.DEFAULT, 0);
        valueByPriority.put(EventPriority.VERY_LOW, 1);
        valueByPriority.put(EventPriority.HIGHEST, 2);
        for (EventPriority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    public static EventPriority fromValue(int value) {
        EventPriority typedValue = priorityByValue.get(value);
        if (typedValue != null) {
            return typedValue;
        }
        // Any code other than 0, 1 or 2 lands here, for example 3.
        throw new IllegalArgumentException(StringConcat.concat("Unknown Priority for value ", value));
    }

    public static int toValue(EventPriority priority) {
        Integer value = valueByPriority.get(priority);
        if (value != null) {
            return value;
        }
        // Also reached for a null priority, since EnumMap.get(null) returns null.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
}
