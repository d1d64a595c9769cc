package com.draremex.academy.base.view;

public class RoundedCornersTransform {
}
