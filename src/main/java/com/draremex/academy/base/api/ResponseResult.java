package com.draremex.academy.base.api;

public class ResponseResult {
}
