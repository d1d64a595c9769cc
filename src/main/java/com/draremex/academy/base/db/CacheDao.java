package com.draremex.academy.base.db;

public class CacheDao {
}
