/*
 * Lists the four activity types of this package that take part in Android injection, one abstract
 * method each; each has a matching MyActivityModule_Contribute class that declares its injector
 * subcomponent.
 */
package com.draremex.academy.my.di;

import com.draremex.academy.my.ui.OffLineActivity;
import com.draremex.academy.my.ui.StudyReportActivity;
import com.draremex.academy.my.ui.SystemCheckActivity;
import com.draremex.academy.my.ui.message.MessageCategoryAcvitity;

public abstract class MyActivityModule {

    public abstract MessageCategoryAcvitity contributeMessageCategoryAcvitity();

    public abstract StudyReportActivity  contributeStudyReportActivity();

    public abstract OffLineActivity contributeOffLineActivity();

    public abstract SystemCheckActivity contributeSystemCheckActivity();
}
