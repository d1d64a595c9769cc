package com.draremex.academy.base.repository;

public class Listing {
}
