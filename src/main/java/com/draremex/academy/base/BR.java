/*
 * Integer ids for bindable property names, numbered from 0, with _all taking 0. They are
 * compile-time constants, so any code that uses them keeps the numbers it was compiled with.
 */
package com.draremex.academy.base;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int phoneShow = 2;

  public static final int courseModule = 3;

  public static final int name = 4;

  public static final int callBack = 5;

  public static final int allChooseIcon = 6;

  public static final int viewOnClick = 7;

  public static final int subjectName = 8;

  public static final int messageCategory = 9;

  public static final int message = 10;

  public static final int news = 11;
}
