/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.draremex.academy.course.views;

public class CourseSubjectLastPlayView {}
