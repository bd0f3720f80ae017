/*
 * Wraps a package name as a stored value whose equality depends only on that name, and exposes
 * through the static defaultApps holder a fixed pair of package names as the default list.
 * DialAppDaoImpl writes each instance as one row holding its package name.
 */
package com.cybenia.spottytime.core.store;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DialApp {
    /**
     * Reached as DialApp.defaultApps; the marker constructor exists only so this holder can be
     * created from here.
     */
    public static final DialApp.DialAppDefaults defaultApps = new DialApp.DialAppDefaults((DefaultConstructorMarker)null);
    private final String packageName;

    public final String getPackageName() {
        return this.packageName;
    }

    public DialApp(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "DialApp(packageName=" + this.packageName + ")";
    }

    @Override
    public int hashCode() {
        // A null package name hashes to 0, and two instances with the same name hash alike,
        // matching equals.
        return this.packageName != null ? this.packageName.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            sameValues: {
                if(other instanceof DialApp) {
                    DialApp app = (DialApp)other;
                    if(Intrinsics.areEqual(this.packageName, app.packageName)) {
                        break sameValues;
                    }
                }

                return false;
            }
        }

        return true;
    }

    public static final class DialAppDefaults {

        private DialAppDefaults() {
        }

        public DialAppDefaults(DefaultConstructorMarker marker) {
            this();
        }

        public final List<DialApp> getDefaultApps() {
            // A new list is built on every call, so callers never share one instance.
            return CollectionsKt.listOf(new DialApp[]{new DialApp("android"), new DialApp("com.huawei.android.internal.app")});
        }
    }
}
