package com.draremex.academy.main.bean;

import java.io.Serializable;

public class MiniProgramBean implements Serializable {
}
