/*
 * Holds the single integer navigation argument for the view-notification screen and converts it
 * between a Bundle, a SavedStateHandle and a Builder. Every conversion reads and writes the same
 * literal key. A missing key becomes 0, so a screen opened without the argument sees id 0 rather
 * than failing. The value lives in a raw HashMap filled by the private constructors or the
 * Builder. There are no setters, so the Builder is the way to derive a changed copy.
 */
package com.ixmemex.android.notifications.view.viewnotification;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ViewNotificationFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by the literal argument name; values are boxed Integers, unboxed by the casts
     * in the getters.
     */
    private final HashMap arguments = new HashMap();

    private ViewNotificationFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private ViewNotificationFragmentArgs(HashMap argumentsMap) {
        // Copies the Builder's entries, so later changes to that Builder do not alter this
        // instance.
        this.arguments.putAll(argumentsMap);
    }

    public static ViewNotificationFragmentArgs fromBundle(Bundle bundle) {
        ViewNotificationFragmentArgs __result = new ViewNotificationFragmentArgs();
        // Sets the loader before any read, so any parcelled values in the bundle unmarshal with
        // this class's loader.
        bundle.setClassLoader(ViewNotificationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("@string/arg_notification_id")) {
            int stringArgNotificationId;
            stringArgNotificationId = bundle.getInt("@string/arg_notification_id");
            __result.arguments.put("@string/arg_notification_id", stringArgNotificationId);
        } else {
            // An absent key defaults to 0; for example, an empty Bundle yields
            // getStringArgNotificationId() == 0.
            __result.arguments.put("@string/arg_notification_id", 0);
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ViewNotificationFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        ViewNotificationFragmentArgs __result = new ViewNotificationFragmentArgs();
        if (savedStateHandle.contains("@string/arg_notification_id")) {
            int stringArgNotificationId;
            // The handle's generic get is unboxed into an int here, so the stored value must be an
            // Integer.
            stringArgNotificationId = savedStateHandle.get("@string/arg_notification_id");
            __result.arguments.put("@string/arg_notification_id", stringArgNotificationId);
        } else {
            __result.arguments.put("@string/arg_notification_id", 0);
        }
        return __result;
    }

    public int getStringArgNotificationId() {
        // The cast unboxes the stored Integer; instances made by fromBundle or
        // fromSavedStateHandle always hold the key.
        return (int) arguments.get("@string/arg_notification_id");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("@string/arg_notification_id")) {
            int stringArgNotificationId = (int) arguments.get("@string/arg_notification_id");
            __result.putInt("@string/arg_notification_id", stringArgNotificationId);
        } else {
            // Writes 0 when the key is absent, matching the default the readers apply, so a round
            // trip keeps the same value.
            __result.putInt("@string/arg_notification_id", 0);
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("@string/arg_notification_id")) {
            int stringArgNotificationId = (int) arguments.get("@string/arg_notification_id");
            __result.set("@string/arg_notification_id", stringArgNotificationId);
        } else {
            __result.set("@string/arg_notification_id", 0);
        }
        return __result;
    }

    @Override
    @SuppressWarnings({"unchecked", "RedundantIfStatement"})
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ViewNotificationFragmentArgs that = (ViewNotificationFragmentArgs) object;
        // Presence is compared first, then the value; two instances that both hold the key with
        // value 5 are equal.
        if (arguments.containsKey("@string/arg_notification_id") != that.arguments.containsKey("@string/arg_notification_id")) {
            return false;
        }
        if (getStringArgNotificationId() != that.getStringArgNotificationId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: id 7 gives 31 * 1 + 7 = 38; equal instances hold the same value and so share
        // the hash.
        result = 31 * result + getStringArgNotificationId();
        return result;
    }

    @Override
    public String toString() {
        return "ViewNotificationFragmentArgs{"
                + "StringArgNotificationId=" + getStringArgNotificationId()
                + "}";
    }

    /**
     * Mutable companion that starts empty or from a copy of an existing instance; build snapshots
     * its current map into a new args object.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(ViewNotificationFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public ViewNotificationFragmentArgs build() {
            ViewNotificationFragmentArgs result = new ViewNotificationFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setStringArgNotificationId(int stringArgNotificationId) {
            // Overwrites any earlier value for the key and returns this, so calls can be chained.
            this.arguments.put("@string/arg_notification_id", stringArgNotificationId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getStringArgNotificationId() {
            return (int) arguments.get("@string/arg_notification_id");
        }
    }
}
