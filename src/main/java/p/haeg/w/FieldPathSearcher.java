/*
 * Follows a cached list of field steps by reflection to reach a value of a wanted type, optionally
 * one whose text contains a search string. findMatchingField fetches the steps for an SDK key. It
 * uses searchFieldChain when the first step already holds a resolved Field, and otherwise
 * searchFieldPath, which matches each step against the current object's fields and stores the
 * match on the step. A step either reads one field or fans out over a collection, array, map, view
 * group, proxy handler or reference target, recursing on the remaining steps. The first branch
 * that succeeds wins; failures yield a not-found result.
 */
package p.haeg.w;

import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mibefen.sdk.utils.CachedField;
import com.mibefen.sdk.utils.CachedFieldType;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Has no state of its own; the only objects it changes are the step entries, which receive their
 * matched Field during path matching.
 */
public class FieldPathSearcher {

    /**
     * A null or empty step list for the key returns not-found with the given container at once.
     * Otherwise the search text is normalised and hasLoadedPath picks the walker; ignoreRootFields
     * is passed only to the path walker.
     */
    public static FieldSearchResult findMatchingField(
            AdSdkKey sdkKey,
            Class<?> targetClass,
            Object container,
            CacheLookup lookup,
            String searchText,
            boolean ignoreRootFields
    ) {
        try {
            CachedFieldList<CachedField> cachedFields = lookup.lookup(sdkKey);
            if (cachedFields == null || cachedFields.isEmpty()) {
                return new FieldSearchResult(false, sdkKey, container);
            }

            // TextUtils.isEmpty is true for both null and "", so those pass unchanged, and any
            // other text is lower-cased with Locale.US so matching does not depend on the device
            // locale. Example: "Ad" becomes "ad", which later matches a field value "My AD Title"
            // once that value is lower-cased too. An empty string is non-null, so it matches every
            // String value in searchFieldPath.
            String normalizedSearch = (TextUtils.isEmpty(searchText)) ? searchText : searchText.toLowerCase(Locale.US);

            if (hasLoadedPath(cachedFields)) {
                // The chain walker follows the Field objects already stored on the steps instead
                // of scanning the object's fields by name.
                return searchFieldChain(sdkKey, targetClass, container, normalizedSearch, cachedFields, false);
            } else {
                return searchFieldPath(sdkKey, targetClass, container, lookup, cachedFields, normalizedSearch, ignoreRootFields);
            }
        } catch (Exception e) {
            // Exceptions raised here, for example by the lookup, are both reported and tracked as
            // an SDK exception before not-found is returned. The walkers catch their own
            // Exceptions, so those never reach this point.
            ErrorReporter.report(e);
            AnalyticsTracker.INSTANCE.trackException(e, "saved_exception", ErrorType.SDK_EXCEPTION, "exception", null);
            return new FieldSearchResult(false, sdkKey, container);
        }
    }

    /**
     * Walks the steps in order, resolving each against the fields of the current object. For each
     * step it scans the object's fields for the first one with a non-empty name that isSameField
     * accepts, stores it with setField, and descends according to the step type. After all steps
     * it tests the last value against targetClass and, for Strings, against the search text.
     */
    public static FieldSearchResult searchFieldPath(
            AdSdkKey sdkKey,
            Class<?> targetClass,
            Object container,
            CacheLookup lookup,
            CachedFieldList<CachedField> cachedFields,
            String searchText,
            boolean ignoreRootFields
    ) {
        // Starts at the caller's object; each REGULAR step replaces it with the matched field's
        // value.
        Object currentContainer = container;
        try {
            for (int i = 0; i < cachedFields.size(); i++) {
                CachedField step = cachedFields.get(i);

                // The label lets a handled step leave the field scan with break fieldLoop, so only
                // the first matching field is used. A plain break leaves just the switch and
                // reaches the null assignment below.
                fieldLoop:
                for (Field field : FieldAccess.getFields(currentContainer, ignoreRootFields, false)) {
                    if (!TextUtils.isEmpty(field.getName()) && step.isSameField(field)) {
                        step.setField(field);

                        // Filled only by the fan-out cases, with steps i+1 to the end: the part of
                        // the path still to be applied to each element.
                        CachedFieldList<CachedField> furtherPath = new CachedFieldList<>();

                        switch (step.getType()) {
                            case REGULAR: {
                                // A REGULAR step whose current object is a MessageQueue ends the
                                // search as not found, and this result carries the queue rather
                                // than the starting object.
                                if (currentContainer instanceof MessageQueue) {
                                    return new FieldSearchResult(false, sdkKey, currentContainer);
                                }
                                currentContainer = FieldAccess.getFieldValue(currentContainer, field);
                                break fieldLoop;
                            }
                            case COLLECTION: {
                                Collection<?> collection = (Collection<?>) FieldAccess.getFieldValue(currentContainer, field);
                                // On null, the plain break exits only the switch, so the field
                                // scan goes on after the current object has been set to null.
                                if (collection == null) break;
                                // Example: with steps [a REGULAR, items COLLECTION, title
                                // REGULAR], at i = 1 the remaining path is [title]. Each element
                                // is searched for its title field, and if the second element's
                                // title matches, that result is returned with the collection as
                                // its container.
                                furtherPath.addAll(cachedFields.subList(i + 1, cachedFields.size()));
                                for (Object item : collection) {
                                    FieldSearchResult result = searchFieldPath(sdkKey, targetClass, item, lookup, furtherPath, searchText, ignoreRootFields);
                                    if (result.isFound()) {
                                        result.setContainer(collection);
                                        return result;
                                    }
                                }
                                break fieldLoop;
                            }
                            case OBJECT_ARRAY: {
                                // A field holding a primitive array such as int[] fails this cast;
                                // the ClassCastException is caught at the end and the search
                                // reports not found.
                                Object[] array = (Object[]) FieldAccess.getFieldValue(currentContainer, field);
                                if (array == null) break;
                                furtherPath.addAll(cachedFields.subList(i + 1, cachedFields.size()));
                                for (Object item : array) {
                                    FieldSearchResult result = searchFieldPath(sdkKey, targetClass, item, lookup, furtherPath, searchText, ignoreRootFields);
                                    if (result.isFound()) {
                                        result.setContainer(array);
                                        return result;
                                    }
                                }
                                break fieldLoop;
                            }
                            case MAP_VALUE: {
                                Map<?, ?> map = (Map<?, ?>) FieldAccess.getFieldValue(currentContainer, field);
                                if (map == null) break;
                                furtherPath.addAll(cachedFields.subList(i + 1, cachedFields.size()));
                                for (Map.Entry<?, ?> entry : map.entrySet()) {
                                    // MAP_VALUE descends into each entry's value, and MAP_KEY
                                    // below into each key, in the map's own iteration order; with
                                    // several matches, that order decides which one wins.
                                    FieldSearchResult result = searchFieldPath(sdkKey, targetClass, entry.getValue(), lookup, furtherPath, searchText, ignoreRootFields);
                                    if (result.isFound()) {
                                        result.setContainer(map);
                                        return result;
                                    }
                                }
                                break fieldLoop;
                            }
                            case MAP_KEY: {
                                Map<?, ?> map = (Map<?, ?>) FieldAccess.getFieldValue(currentContainer, field);
                                if (map == null) break;
                                furtherPath.addAll(cachedFields.subList(i + 1, cachedFields.size()));
                                for (Map.Entry<?, ?> entry : map.entrySet()) {
                                    FieldSearchResult result = searchFieldPath(sdkKey, targetClass, entry.getKey(), lookup, furtherPath, searchText, ignoreRootFields);
                                    if (result.isFound()) {
                                        result.setContainer(map);
                                        return result;
                                    }
                                }
                                break fieldLoop;
                            }
                            case CHILD_VIEW: {
                                ViewGroup parent = (ViewGroup) FieldAccess.getFieldValue(currentContainer, field);
                                if (parent == null) break;
                                furtherPath.addAll(cachedFields.subList(i + 1, cachedFields.size()));
                                // Children are visited by index from 0, skipping null slots; a
                                // found result gets the parent ViewGroup as its container.
                                for (int j = 0; j < parent.getChildCount(); j++) {
                                    View child = parent.getChildAt(j);
                                    if (child == null) continue;
                                    FieldSearchResult result = searchFieldPath(sdkKey, targetClass, child, lookup, furtherPath, searchText, ignoreRootFields);
                                    if (result.isFound()) {
                                        result.setContainer(parent);
                                        return result;
                                    }
                                }
                                break fieldLoop;
                            }
                            case PROXY: {
                                Proxy proxy = (Proxy) FieldAccess.getFieldValue(currentContainer, field);
                                if (proxy == null) break;
                                furtherPath.addAll(cachedFields.subList(i + 1, cachedFields.size()));
                                // The search continues inside the handler returned by
                                // Proxy.getInvocationHandler. Unlike the fan-out cases, a found
                                // result's container is the object holding the proxy field, not
                                // the proxy.
                                InvocationHandler handler = Proxy.getInvocationHandler(proxy);
                                FieldSearchResult result = searchFieldPath(sdkKey, targetClass, handler, lookup, furtherPath, searchText, ignoreRootFields);
                                if (result.isFound()) {
                                    result.setContainer(currentContainer);
                                    return result;
                                }
                                break fieldLoop;
                            }
                            case WEAKREFERENCE: {
                                WeakReference<?> weakRef = (WeakReference<?>) FieldAccess.getFieldValue(currentContainer, field);
                                // A reference whose target has been cleared is handled like a null
                                // field.
                                if (weakRef == null || weakRef.get() == null) break;
                                furtherPath.addAll(cachedFields.subList(i + 1, cachedFields.size()));
                                FieldSearchResult result = searchFieldPath(sdkKey, targetClass, weakRef.get(), lookup, furtherPath, searchText, ignoreRootFields);
                                if (result.isFound()) {
                                    result.setContainer(currentContainer);
                                    return result;
                                }
                                break fieldLoop;
                            }
                            case ATOMICREFERENCE: {
                                // AtomicReference gets the same handling as WeakReference: a null
                                // holder or an empty reference counts as no value.
                                AtomicReference<?> atomicRef = (AtomicReference<?>) FieldAccess.getFieldValue(currentContainer, field);
                                if (atomicRef == null || atomicRef.get() == null) break;
                                furtherPath.addAll(cachedFields.subList(i + 1, cachedFields.size()));
                                FieldSearchResult result = searchFieldPath(sdkKey, targetClass, atomicRef.get(), lookup, furtherPath, searchText, ignoreRootFields);
                                if (result.isFound()) {
                                    result.setContainer(currentContainer);
                                    return result;
                                }
                                break fieldLoop;
                            }
                            // Step types without a case here stop the field scan and leave the
                            // current object unchanged, so that step has no effect.
                            default:
                                break fieldLoop;
                        }

                        // The matched field held no value to descend into
                        currentContainer = null;
                    }
                }
            }

            // isInstance is false for null, so a path that ended on a null value is not found.
            if (targetClass.isInstance(currentContainer)) {
                // The text test applies only when the final value is a String and searchText is
                // non-null; for other types, or with a null searchText, the type match alone is
                // enough.
                if (searchText != null && currentContainer instanceof String) {
                    if (((String) currentContainer).toLowerCase(Locale.US).contains(searchText)) {
                        return new FieldSearchResult(true, sdkKey, currentContainer);
                    } else {
                        // A String that does not contain the lower-cased text gives not-found with
                        // the starting object, not the String.
                        return new FieldSearchResult(false, sdkKey, container);
                    }
                }
                return new FieldSearchResult(true, sdkKey, currentContainer);
            }

        } catch (Exception | OutOfMemoryError ignored) {
        }

        // Reached when no step produced a value of the target type, or when an Exception or
        // OutOfMemoryError was raised anywhere above, such as a failed reflective read or a holder
        // cast to the wrong type. These are swallowed here without being reported.
        return new FieldSearchResult(false, sdkKey, container);
    }

    /**
     * Walks steps whose Field is already resolved, reading each stored Field directly instead of
     * scanning the object's fields by name. The loop stops early when the current value becomes
     * null, and the result is found only when the value left after the walk is an instance of
     * targetClass.
     */
    public static FieldSearchResult searchFieldChain(
            AdSdkKey sdkKey,
            Class<?> targetClass,
            Object container,
            String searchText,
            CachedFieldList<CachedField> cachedFields,
            boolean ignoreRootFields
    ) {
        Object currentContainer = container;
        int step = 0;

        try {
            // A null current object makes the final isInstance check false, so any null holder or
            // field value stops the walk as not found.
            while (step < cachedFields.size() && currentContainer != null) {
                Field field = cachedFields.get(step).getField();
                CachedFieldType type = cachedFields.get(step).getType();
                CachedFieldList<CachedField> furtherPath = new CachedFieldList<>();

                switch (type) {
                    case REGULAR:
                        if (currentContainer instanceof MessageQueue) {
                            return new FieldSearchResult(false, sdkKey, currentContainer);
                        }
                        currentContainer = FieldAccess.getFieldValue(currentContainer, field);
                        break;

                    case COLLECTION:
                        Collection<?> collection = (Collection<?>) FieldAccess.getFieldValue(currentContainer, field);
                        // Here a null holder sets the current object to null, which ends the while
                        // loop on its next check.
                        if (collection == null) {
                            currentContainer = null;
                            break;
                        }
                        furtherPath.addAll(cachedFields.subList(step + 1, cachedFields.size()));
                        for (Object item : collection) {
                            // Example: for steps [list COLLECTION, name REGULAR] at step 0,
                            // furtherPath is [name] and each element's stored name field is read;
                            // the first element whose value is a targetClass instance ends the
                            // search, with the collection as its container.
                            FieldSearchResult result = searchFieldChain(sdkKey, targetClass, item, searchText, furtherPath, true);
                            if (result.isFound()) {
                                result.setContainer(collection);
                                return result;
                            }
                        }
                        break;

                    case OBJECT_ARRAY:
                        // As in searchFieldPath, a field value of another type fails this cast and
                        // ends in the catch below as not found.
                        Object[] array = (Object[]) FieldAccess.getFieldValue(currentContainer, field);
                        if (array == null) {
                            currentContainer = null;
                            break;
                        }
                        furtherPath.addAll(cachedFields.subList(step + 1, cachedFields.size()));
                        for (Object item : array) {
                            FieldSearchResult result = searchFieldChain(sdkKey, targetClass, item, searchText, furtherPath, true);
                            if (result.isFound()) {
                                result.setContainer(array);
                                return result;
                            }
                        }
                        break;

                    case MAP_VALUE:
                        Map<?, ?> mapValue = (Map<?, ?>) FieldAccess.getFieldValue(currentContainer, field);
                        if (mapValue == null) {
                            currentContainer = null;
                            break;
                        }
                        furtherPath.addAll(cachedFields.subList(step + 1, cachedFields.size()));
                        for (Map.Entry<?, ?> entry : mapValue.entrySet()) {
                            FieldSearchResult result = searchFieldChain(sdkKey, targetClass, entry.getValue(), searchText, furtherPath, true);
                            if (result.isFound()) {
                                result.setContainer(mapValue);
                                return result;
                            }
                        }
                        break;

                    case MAP_KEY:
                        Map<?, ?> mapKey = (Map<?, ?>) FieldAccess.getFieldValue(currentContainer, field);
                        if (mapKey == null) {
                            currentContainer = null;
                            break;
                        }
                        furtherPath.addAll(cachedFields.subList(step + 1, cachedFields.size()));
                        for (Map.Entry<?, ?> entry : mapKey.entrySet()) {
                            FieldSearchResult result = searchFieldChain(sdkKey, targetClass, entry.getKey(), searchText, furtherPath, true);
                            if (result.isFound()) {
                                result.setContainer(mapKey);
                                return result;
                            }
                        }
                        break;

                    case CHILD_VIEW:
                        ViewGroup parentView = (ViewGroup) FieldAccess.getFieldValue(currentContainer, field);
                        if (parentView == null) {
                            currentContainer = null;
                            break;
                        }
                        furtherPath.addAll(cachedFields.subList(step + 1, cachedFields.size()));
                        for (int i = 0; i < parentView.getChildCount(); i++) {
                            View child = parentView.getChildAt(i);
                            if (child != null) {
                                FieldSearchResult result = searchFieldChain(sdkKey, targetClass, child, searchText, furtherPath, true);
                                if (result.isFound()) {
                                    result.setContainer(parentView);
                                    return result;
                                }
                            }
                        }
                        break;

                    case PROXY:
                        Proxy proxy = (Proxy) FieldAccess.getFieldValue(currentContainer, field);
                        if (proxy == null) {
                            currentContainer = null;
                            break;
                        }
                        furtherPath.addAll(cachedFields.subList(step + 1, cachedFields.size()));
                        // The proxy's InvocationHandler is walked with the remaining steps; on
                        // success the container reported is the object holding the proxy field.
                        FieldSearchResult proxyResult = searchFieldChain(sdkKey, targetClass, Proxy.getInvocationHandler(proxy), searchText, furtherPath, false);
                        if (proxyResult.isFound()) {
                            proxyResult.setContainer(currentContainer);
                            return proxyResult;
                        }
                        break;

                    case WEAKREFERENCE:
                        WeakReference<?> weakRef = (WeakReference<?>) FieldAccess.getFieldValue(currentContainer, field);
                        if (weakRef == null || weakRef.get() == null) {
                            currentContainer = null;
                            break;
                        }
                        furtherPath.addAll(cachedFields.subList(step + 1, cachedFields.size()));
                        FieldSearchResult weakResult = searchFieldChain(sdkKey, targetClass, weakRef.get(), searchText, furtherPath, false);
                        if (weakResult.isFound()) {
                            weakResult.setContainer(currentContainer);
                            return weakResult;
                        }
                        break;

                    case ATOMICREFERENCE:
                        AtomicReference<?> atomicRef = (AtomicReference<?>) FieldAccess.getFieldValue(currentContainer, field);
                        if (atomicRef == null || atomicRef.get() == null) {
                            currentContainer = null;
                            break;
                        }
                        furtherPath.addAll(cachedFields.subList(step + 1, cachedFields.size()));
                        FieldSearchResult atomicResult = searchFieldChain(sdkKey, targetClass, atomicRef.get(), searchText, furtherPath, false);
                        if (atomicResult.isFound()) {
                            atomicResult.setContainer(currentContainer);
                            return atomicResult;
                        }
                        break;

                    // An unknown type leaves the current object unchanged and moves on to the next
                    // step.
                    default:
                        break;
                }

                step++;
            }

            // The result depends only on the type of the final value.
            if (targetClass.isInstance(currentContainer)) {
                return new FieldSearchResult(true, sdkKey, currentContainer);
            }
        } catch (Exception | OutOfMemoryError ignored) {
        }

        // Not found, or an Exception or OutOfMemoryError during the walk, returns the starting
        // object; errors here are not reported.
        return new FieldSearchResult(false, sdkKey, container);
    }

    // True when the cached path already holds resolved fields
    public static boolean hasLoadedPath(CachedFieldList<CachedField> cachedFields) {
        // Only the first step's flag is checked, so a list counts as loaded as soon as its first
        // entry is; null or empty lists never count as loaded.
        return cachedFields != null
                && !cachedFields.isEmpty()
                && cachedFields.get(0).isFullyLoaded();
    }
}
