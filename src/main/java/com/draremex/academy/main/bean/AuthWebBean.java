package com.draremex.academy.main.bean;

import java.io.Serializable;

public class AuthWebBean implements Serializable {
}
