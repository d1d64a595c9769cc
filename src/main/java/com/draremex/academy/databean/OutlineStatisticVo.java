/*
 * Serializable per-outline statistics; every value is stored as given, and none is derived from
 * another.
 */
package com.draremex.academy.databean;

import java.io.Serializable;

public class OutlineStatisticVo implements Serializable {
	/**
	 * A boxed Integer, so it can be null where the int fields read 0; unboxing a null into an int
	 * throws NullPointerException.
	 */
	Integer abilityChangeValue;
    int abilityValue;
	/**
	 * Kept separate from the counts and never computed from them, so it can disagree with
	 * correctExamCount divided by doneExamCount.
	 */
	float correctRate;
	int correctExamCount; //正确试题总数
	int doneExamCount;//做题总数
	int examCount;//题目总数
	int lastDoPageIndex; // 上次做到哪里
	/**
	 * This field has no accessor, so only code in this package can read it.
	 */
	int id; // outline id
	
	
	public Integer getAbilityChangeValue() {
		return abilityChangeValue;
	}
	public void setAbilityChangeValue(Integer abilityChangeValue) {
		this.abilityChangeValue = abilityChangeValue;
	}
	
	
	public int getAbilityValue() {
        return abilityValue;
    }
    public void setAbilityValue(int abilityValue) {
        this.abilityValue = abilityValue;
    }
    public int getLastDoPageIndex() {
		return lastDoPageIndex;
	}
	public void setLastDoPageIndex(int lastDoPageIndex) {
		this.lastDoPageIndex = lastDoPageIndex;
	}
	public int getCorrectExamCount() {
		return correctExamCount;
	}
	public void setCorrectExamCount(int correctExamCount) {
		this.correctExamCount = correctExamCount;
	}
	public float getCorrectRate() {
		return correctRate;
	}
	public void setCorrectRate(float correctRate) {
		this.correctRate = correctRate;
	}
	public int getDoneExamCount() {
		return doneExamCount;
	}
	public void setDoneExamCount(int doneExamCount) {
		this.doneExamCount = doneExamCount;
	}
	public int getExamCount() {
		return examCount;
	}
	public void setExamCount(int examCount) {
		this.examCount = examCount;
	}
	/**
	 * Prints only the three counts and the correct rate; the ability values, lastDoPageIndex and
	 * id are left out.
	 */
	@Override
	public String toString() {
		return "OutlineStatisticVo{" +
				"correctExamCount=" + correctExamCount +
				", correctRate=" + correctRate +
				", doneExamCount=" + doneExamCount +
				", examCount=" + examCount +
				'}';
	}
}
