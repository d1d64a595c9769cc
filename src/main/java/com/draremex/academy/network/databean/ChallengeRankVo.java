package com.draremex.academy.network.databean;

import java.io.Serializable;

public class ChallengeRankVo implements Serializable {
}
