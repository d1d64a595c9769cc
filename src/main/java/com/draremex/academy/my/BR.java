/*
 * Integer ids that data binding uses to name bindable variables and properties; _all is 0, and
 * each of the other eleven names gets its own id from 1 to 11.
 */
package com.draremex.academy.my;

public class BR {
  public static final int _all = 0;

  public static final int allChooseIcon = 6;

  public static final int callBack = 5;

  public static final int courseModule = 3;

  public static final int data = 1;

  public static final int message = 10;

  public static final int messageCategory = 9;

  public static final int name = 4;

  public static final int news = 11;

  public static final int phoneShow = 2;

  public static final int subjectName = 8;

  public static final int viewOnClick = 7;
}
