package com.draremex.academy.duration;

import com.draremex.academy.duration.db.dao.DurationRecordDao;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;

/**
 * A Kotlin property reference for javaClass. Its single INSTANCE is the monitor that
 * StatisticsHelper.Companion.getInstance locks on.
 */
final class StatisticsHelper$Companion$getInstance$1 extends PropertyReference1 {
    public static final KProperty1 INSTANCE = (KProperty1) (new StatisticsHelper$Companion$getInstance$1());

    @Override
    public Object get(Object $this$javaClass) {
        // Returns the runtime class of the receiver. A receiver that is not a DurationRecordDao
        // throws ClassCastException.
        return JvmClassMappingKt.getJavaClass((DurationRecordDao) $this$javaClass);
    }

    @Override
    public String getName() {
        return "javaClass";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(JvmClassMappingKt.class,"module-statistics_release");
    }

    @Override
    public String getSignature() {
        return "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;";
    }
}
