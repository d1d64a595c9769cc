/*
 * Keeps a phone number, a category name and an Integer named versionVode in static fields, which
 * are read and written only through getters and setters on the Companion instance. The values live
 * in memory for the life of the process and are shared by every caller. Each value is null until
 * set, and nothing here persists them.
 */
package com.draremex.academy.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class JetpackSharedSession {
    private static String categoryName;
    private static String phone;
    private static Integer versionVode;

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final String getPhone() {
            return JetpackSharedSession.phone;
        }

        public final void setPhone(String str) {
            JetpackSharedSession.phone = str;
        }

        public final String getCategoryName() {
            return JetpackSharedSession.categoryName;
        }

        public final void setCategoryName(String str) {
            JetpackSharedSession.categoryName = str;
        }

        public final Integer getVersionVode() {
            return JetpackSharedSession.versionVode;
        }

        public final void setVersionVode(Integer num) {
            JetpackSharedSession.versionVode = num;
        }
    }
}
