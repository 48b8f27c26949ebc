/*
 * Groups static helpers that share no state: selection and expansion bookkeeping for ListEntry
 * items in a SelectableAdapter, calls into the Analytics class, theme attribute lookups, animation
 * padding, index shifting, and small string and status helpers. Every analytics key ends in
 * ":goalalertapp", and all but trackFunnelState send only when BooleanConstants.TRUE_VALUE is
 * true. The three recursive item walkers descend only through collapsed expandable items and visit
 * each child before that child's own children.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;

import com.adobe.mobile.Analytics;
import com.briberel.goalalert.AppConstants;
import com.briberel.goalalert.BooleanConstants;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.Match;

import androidx.core.graphics.ColorUtils;
import lib.adapter.AdapterItem;
import lib.adapter.ExpandableItem;
import lib.adapter.SelectableAdapter;
import lib.items.ListEntry;
import timber.log.Timber;
import outline.StringConcat;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public final class Utils {
    /**
     * Walks positions from end down to start, both inclusive, and syncs the adapter's selection
     * set with each item's selected flag. Items flagged expanded are expanded only when indexOfKey
     * shows the adapter has not yet recorded them. Null items are skipped, a non-ListEntry item
     * throws ClassCastException, and start > end does nothing.
     */
    public static <Item extends AdapterItem> void updateSelections(SelectableAdapter<Item> fastAdapter, int start, int end) {
        while (end >= start) {
            Item item = fastAdapter.getItem(end);
            if (item != null) {
                ListEntry api = (ListEntry) item;
                if (api.isSelected()) {
                    fastAdapter.getSelections().add(end);
                } else if (fastAdapter.getSelections().contains(end)) {
                    fastAdapter.getSelections().remove(end);
                }
                if ((item instanceof ExpandableItem) && api.isExpanded() && fastAdapter.getExpandedPositions().indexOfKey(end) < 0) {
                    fastAdapter.expand(end);
                }
            }
            end--;
        }
    }

    /**
     * Adds the identifier, as a String, of each selected descendant of a collapsed expandable
     * item. Example: collapsed A with children B (selected) and collapsed C, whose child D is
     * selected, appends B's id and then D's. Expanded or non-expandable items add nothing, and
     * duplicates are not filtered.
     */
    public static <Item extends AdapterItem> void collectSelectedIds(Item item, List<String> selectedIds) {
        if (item instanceof ExpandableItem) {
            ListEntry api = (ListEntry) item;
            if (!api.isExpanded() && api.getSubItems() != null) {
                List subItems = api.getSubItems();
                int subItemsSize = subItems.size();
                for (int i = 0; i < subItemsSize; i++) {
                    ListEntry subItem = (ListEntry) subItems.get(i);
                    String id = String.valueOf(subItem.getIdentifier());
                    if (subItem.isSelected()) {
                        selectedIds.add(id);
                    }
                    collectSelectedIds(subItem, selectedIds);
                }
            }
        }
    }

    /**
     * Mirror of collectSelectedIds: marks as selected each descendant whose id string is in
     * selectedIds, and never clears a flag. A null list sets nothing, but the walk still recurses.
     */
    public static <Item extends AdapterItem> void restoreSelections(Item item, List<String> selectedIds) {
        if (item instanceof ExpandableItem) {
            ListEntry api = (ListEntry) item;
            if (!api.isExpanded() && api.getSubItems() != null) {
                List subItems = api.getSubItems();
                int subItemsSize = subItems.size();
                for (int i = 0; i < subItemsSize; i++) {
                    ListEntry subItem = (ListEntry) subItems.get(i);
                    String id = String.valueOf(subItem.getIdentifier());
                    if (selectedIds != null && selectedIds.contains(id)) {
                        subItem.setSelected(true);
                    }
                    restoreSelections(subItem, selectedIds);
                }
            }
        }
    }

    /**
     * Timed actions share the key "time:" + name + ":goalalertapp", so trackTimedStart, this
     * method and trackTimedEnd must receive the same name; "load" becomes
     * "time:load:goalalertapp".
     */
    public static void trackTimedUpdate(String name, Map<String, Object> data) {
        if (BooleanConstants.TRUE_VALUE) {
            Analytics.trackTimedActionUpdate("time:" + name + ":goalalertapp", data);
        }
    }

    /**
     * Returns obj itself so the check can be used inline; the message is used only when obj is
     * null.
     */
    public static <T> T requireNonNull(T obj, String message) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(message);
    }

    public static void trackState(String name, Map<String, Object> data) {
        if (BooleanConstants.TRUE_VALUE) {
            Analytics.trackState(name + ":goalalertapp", data);
        }
    }

    public static void trackTimedStart(String name, Map<String, Object> data) {
        if (BooleanConstants.TRUE_VALUE) {
            Analytics.trackTimedActionStart("time:" + name + ":goalalertapp", data);
        }
    }

    /**
     * Puts a no-op animator first in the list, sized to the latest end among the animations, then
     * plays the whole list together. Example: (delay 100, duration 200) and (delay 0, duration
     * 250) give 300. The list is modified, so it must accept add, and an empty list yields a
     * zero-length no-op.
     */
    public static void playTogetherWithPadding(AnimatorSet animatorSet, List<Animator> animations) {
        int animationsSize = animations.size();
        long maxDuration = 0;
        for (int i = 0; i < animationsSize; i++) {
            Animator animation = animations.get(i);
            maxDuration = Math.max(maxDuration, animation.getStartDelay() + animation.getDuration());
        }
        Animator nop = ValueAnimator.ofInt(0, 0);
        nop.setDuration(maxDuration);
        animations.add(0, nop);
        animatorSet.playTogether(animations);
    }

    /**
     * Sends without checking BooleanConstants.TRUE_VALUE; the key is event:goal:goalalertapp.
     */
    public static void trackFunnelState(String event, String goal, String funnel, String funnelStep) {
        Map<String, Object> data = new HashMap<>();
        data.put("funnel", funnel);
        data.put("funnelstep", funnelStep);
        Analytics.trackState(event + ":" + goal + ":goalalertapp", data);
    }

    public static void trackTimedEnd(String name) {
        if (BooleanConstants.TRUE_VALUE) {
            Analytics.trackTimedActionEnd("time:" + name + ":goalalertapp", null);
        }
    }

    /**
     * Passing true follows references to their final value. Returns null when the theme lacks the
     * attribute, which requireThemeValue, getThemeValue and getThemeBoolean turn into an exception
     * or a fallback.
     */
    public static TypedValue resolveThemeAttribute(Context context, int attrRes) {
        TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attrRes, outValue, true)) {
            return outValue;
        }
        return null;
    }

    /**
     * Matches the fully qualified class name against every entry of the running services list and
     * logs the outcome either way.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        for (ActivityManager.RunningServiceInfo service : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Timber.d("service isRunning");
                return true;
            }
        }
        Timber.d("service is NOT Running");
        return false;
    }

    // Indexes inside [startIndex, endIndex] are moved by diff; the others are copied unchanged.
    public static SortedSet<Integer> shiftIndexes(Set<Integer> indexes, int startIndex, int endIndex, int diff) {
        // Builds a new sorted set and leaves indexes untouched. Example: {1,3,5}, range [2,10],
        // diff 2 gives {1,5,7}; with diff -1 and range [2,9], {2,3,10} gives {2,10}, because the
        // index equal to startIndex is dropped. A moved index landing on an unchanged one merges:
        // {3,5}, range [3,4], diff 2 gives {5}.
        SortedSet<Integer> shifted = new TreeSet<>();
        for (Integer i : indexes) {
            int index = i;
            if (index < startIndex || index > endIndex) {
                shifted.add(index);
            } else if (diff > 0) {
                shifted.add(index + diff);
            } else if (diff < 0 && (index <= startIndex + diff || index > startIndex)) {
                shifted.add(index + diff);
            }
        }
        return shifted;
    }

    /**
     * Returns the raw data of the resolved attribute; when it is unset, throws
     * IllegalArgumentException naming the component and the attribute's resource name.
     */
    public static int requireThemeValue(Context context, int attrId, String componentName) {
        TypedValue value = resolveThemeAttribute(context, attrId);
        if (value != null) {
            return value.data;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{componentName, context.getResources().getResourceName(attrId)}));
    }

    /**
     * Returns null unless both a tint list and a mode are given; the color is picked for the
     * drawable's current state, with 0 when no state matches.
     */
    public static PorterDuffColorFilter createTintFilter(Drawable drawableContainer, ColorStateList tintList, PorterDuff.Mode tintMode) {
        if (tintList == null || tintMode == null) {
            return null;
        }
        return new PorterDuffColorFilter(tintList.getColorForState(drawableContainer.getState(), 0), tintMode);
    }

    public static int getThemeValue(Context context, int style, int fallback) {
        TypedValue scratch = resolveThemeAttribute(context, style);
        if (scratch != null) {
            return scratch.data;
        }
        return fallback;
    }

    /**
     * The view's canonical class name goes into the error message; for anonymous classes that name
     * is null and prints as null.
     */
    public static int requireViewThemeValue(View view, int styleRes) {
        return requireThemeValue(view.getContext(), styleRes, view.getClass().getCanonicalName());
    }

    // Keys inside [startIndex, endIndex] are moved by diff; the others are copied unchanged.
    public static SparseIntArray shiftKeys(SparseIntArray sparseIntArray, int startIndex, int endIndex, int diff) {
        // Values travel with their keys into a new array. Keys are read in ascending order, so
        // when a moved key lands on an existing one, the later put wins. Example: {3:a, 5:b},
        // range [3,4], diff 2 gives {5:b}.
        SparseIntArray shifted = new SparseIntArray();
        int srcSize = sparseIntArray.size();
        for (int i = 0; i < srcSize; i++) {
            int key = sparseIntArray.keyAt(i);
            if (key < startIndex || key > endIndex) {
                shifted.put(key, sparseIntArray.valueAt(i));
            } else if (diff > 0) {
                shifted.put(key + diff, sparseIntArray.valueAt(i));
            } else if (diff < 0 && (key <= startIndex + diff || key > startIndex)) {
                shifted.put(key + diff, sparseIntArray.valueAt(i));
            }
        }
        return shifted;
    }

    public static boolean getThemeBoolean(Context context, int attr, boolean fallback) {
        TypedValue tv = resolveThemeAttribute(context, attr);
        // Any other type falls back.
        if (tv != null && tv.type == TypedValue.TYPE_INT_BOOLEAN) {
            return tv.data != 0;
        }
        return fallback;
    }

    /**
     * Scales the top color's alpha by alphaMultiplier with rounding, then composites it over
     * backgroundColor; alpha 200 with 0.5 becomes 100. The scaled alpha must stay within 0 to 255
     * for setAlphaComponent.
     */
    public static int blendColorAlpha(int backgroundColor, int topBackgroundColor, float alphaMultiplier) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(topBackgroundColor, Math.round(Color.alpha(topBackgroundColor) * alphaMultiplier)), backgroundColor);
    }

    /**
     * Appends every descendant reached through collapsed expandable items, parents before their
     * children; the starting item itself is not added.
     */
    public static <Item extends AdapterItem> void collectSubitems(Item item, List<Item> subs) {
        if (item instanceof ExpandableItem) {
            ListEntry api = (ListEntry) item;
            if (!api.isExpanded() && api.getSubItems() != null) {
                List subItems = api.getSubItems();
                int subItemSize = subItems.size();
                for (int i = 0; i < subItemSize; i++) {
                    Item subitem = (Item) subItems.get(i);
                    subs.add(subitem);
                    collectSubitems(subitem, subs);
                }
            }
        }
    }

    public static void trackNotification(String type, String matchId, String category, String title) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(AppConstants.KEY_TYPE, type);
        map.put(AppConstants.KEY_TITLE, title);
        map.put(AppConstants.KEY_CATEGORY, category);
        map.put(AppConstants.KEY_MATCH_ID, matchId);
        if (BooleanConstants.TRUE_VALUE) {
            Analytics.trackAction("notification:goalalertapp", map);
        }
    }

    /**
     * data must be non-null; its message, title and url go under the keys message, title and call.
     */
    public static void trackPopup(String name, ErrorResponse data) {
        if (BooleanConstants.TRUE_VALUE) {
            Map<String, Object> map = new HashMap<>();
            map.put("message", data.message);
            map.put("title", data.title);
            map.put("call", data.url);
            Analytics.trackState("popup:" + name + ":goalalertapp", map);
        }
    }

    /**
     * Writes the three popup keys into the caller's map, overwriting existing entries with those
     * names; a null map is replaced by a new one.
     */
    public static void trackPopup(String name, ErrorResponse data, Map<String, Object> map) {
        if (BooleanConstants.TRUE_VALUE) {
            if (map == null) {
                map = new HashMap<>();
            }
            map.put("message", data.message);
            map.put("title", data.title);
            map.put("call", data.url);
            Analytics.trackState("popup:" + name + ":goalalertapp", map);
        }
    }

    public static void trackAction(String event, Map<String, Object> data) {
        if (BooleanConstants.TRUE_VALUE) {
            Analytics.trackAction(event + ":goalalertapp", data);
        }
    }

    public static void trackActionWithGoals(String event, String goal, Map<String, Object> data) {
        if (BooleanConstants.TRUE_VALUE) {
            Analytics.trackAction(event + ":" + goal + "_goals:goalalertapp", data);
        }
    }

    /**
     * For teams A and B with scores 2 and 1 this builds "samenvatting:A-B:2-1".
     */
    public static String matchSummaryKey(Match match) {
        return StringConcat.builder("samenvatting:").append(match.teamName1).append("-").append(match.teamName2).append(":").append(match.team1_score).append("-").append(match.team2_score).toString();
    }

    public static void trackState(String event, String section, HashMap<String, Object> data) {
        if (BooleanConstants.TRUE_VALUE) {
            Analytics.trackState(event + ":" + section + ":goalalertapp", data);
        }
    }

    public static void trackState(String event) {
        if (BooleanConstants.TRUE_VALUE) {
            Analytics.trackState(event + ":goalalertapp", null);
        }
    }

    /**
     * Returns 0 for 200–299 and 400–499, and 1 for everything else. Traces: 404 passes the first
     * guard and lies outside 300–399 but inside 400–499, so 0; 302 skips both ifs and returns 1;
     * 503 is above 499, so 1.
     */
    public static int classifyHttpStatus(int statusCode) {
        if (statusCode >= 200 && statusCode <= 299) {
            return 0;
        }
        if (statusCode < 300 || statusCode > 399) {
            return (statusCode < 400 || statusCode > 499) ? 1 : 0;
        }
        return 1;
    }

    /**
     * Strips an optional _digits suffix together with .apk, turns base- into config. and each
     * remaining - into .config., then drops master markers. Example: base-xxhdpi.apk gives
     * config.xxhdpi, and feature-xxhdpi_2.apk gives feature.config.xxhdpi. Replacing base- first
     * keeps its dash from becoming .config.
     */
    public static String splitConfigName(File splitApk) {
        if (splitApk.getName().endsWith(".apk")) {
            return splitApk.getName().replaceFirst("(_\\d+)?\\.apk", "").replace("base-", "config.").replace("-", ".config.").replace(".config.master", "").replace("config.master", "");
        }
        throw new IllegalArgumentException("Non-apk found in splits directory.");
    }

    /**
     * Sizes the builder for first, one colon and second. first must be non-null because its length
     * is read, while String.valueOf counts a null second as the four characters of null.
     */
    public static String joinColon(String first, String second) {
        int firstLength = first.length();
        int secondLength = String.valueOf(second).length();
        return StringConcat.appendToString(new StringBuilder(firstLength + 1 + secondLength), first, ":", second);
    }

    public static String joinColon(String first, String second, String third) {
        int firstLength = first.length();
        int secondLength = String.valueOf(second).length();
        int thirdLength = String.valueOf(third).length();
        StringBuilder builder = new StringBuilder(firstLength + 2 + secondLength + thirdLength);
        StringConcat.appendAll(builder, first, ":", second, ":");
        return builder.append(third).toString();
    }

    /**
     * A null message becomes the text null through String.valueOf.
     */
    public static void checkState(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
