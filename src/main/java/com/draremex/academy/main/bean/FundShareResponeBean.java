package com.draremex.academy.main.bean;

import java.io.Serializable;

public class FundShareResponeBean implements Serializable {
}
