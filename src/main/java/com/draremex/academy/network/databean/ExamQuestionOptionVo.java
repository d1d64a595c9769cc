/*
 * Holds one answer option: its name, its content as a single string, and a list of TextImgVo
 * pieces, with plain accessors and a toString for debugging.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamQuestionOptionVo implements Serializable {

    private String optionName;
    private String optionContent;
    private List<TextImgVo> optionContentArray;

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public List<TextImgVo> getOptionContentArray() {
        return optionContentArray;
    }

    public void setOptionContentArray(List<TextImgVo> optionContentArray) {
        this.optionContentArray = optionContentArray;
    }

    /**
     * Prints all three fields, with a null field printed as null. The list prints through its own
     * toString, so the element output depends on TextImgVo.
     */
    @Override
    public String toString() {
        return "ExamQuestionOptionVo{" +
                "optionName='" + optionName + '\'' +
                ", optionContent='" + optionContent + '\'' +
                ", optionContentArray=" + optionContentArray +
                '}';
    }
}
