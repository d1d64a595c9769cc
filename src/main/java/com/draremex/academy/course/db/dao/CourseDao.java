package com.draremex.academy.course.db.dao;

/**
 * Course database access handed out by CourseModule; the course screens query nothing through it
 * yet, so it declares no operations.
 */
public interface CourseDao {
}
