package com.draremex.academy.base.di;

public class ViewModelKey {
}
