package com.draremex.academy.network.databean;

import java.io.Serializable;

public class VideoCountVo implements Serializable {
}
