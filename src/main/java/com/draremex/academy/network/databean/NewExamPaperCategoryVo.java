/*
 * Holds one category section of an exam paper: its id, a type id and the questions in it. It is
 * Parcelable: writeToParcel writes the two ints and then the question list, and the protected
 * constructor reads them back in the same order. It is also Serializable, which lets
 * NewExamPaperCardVo serialize its list of categories.
 */
package com.draremex.academy.network.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewExamPaperCategoryVo implements Parcelable, Serializable {

    private int paperCategoryId;
    private int paperCategoryTypeId;
    private List<NewExamQuestionVo> examQuestionVos;

    public List<NewExamQuestionVo> getExamQuestionVos() {
        return examQuestionVos;
    }

    public void setExamQuestionVos(List<NewExamQuestionVo> examQuestionVos) {
        this.examQuestionVos = examQuestionVos;
    }

    public int getPaperCategoryId() {
        return paperCategoryId;
    }

    public void setPaperCategoryId(int paperCategoryId) {
        this.paperCategoryId = paperCategoryId;
    }

    public int getPaperCategoryTypeId() {
        return paperCategoryTypeId;
    }

    public void setPaperCategoryTypeId(int paperCategoryTypeId) {
        this.paperCategoryTypeId = paperCategoryTypeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.paperCategoryId);
        dest.writeInt(this.paperCategoryTypeId);
        dest.writeList(this.examQuestionVos);
    }

    /**
     * The two readInt calls must stay in the write order, because swapping them would silently
     * exchange the category id and the type id. The list is created empty before readList, so a
     * list that was null when written comes back empty. NewExamQuestionVo's loader resolves each
     * element.
     */
    protected NewExamPaperCategoryVo(Parcel in) {
        this.paperCategoryId = in.readInt();
        this.paperCategoryTypeId = in.readInt();
        this.examQuestionVos = new ArrayList<NewExamQuestionVo>();
        in.readList(this.examQuestionVos, NewExamQuestionVo.class.getClassLoader());
    }

    /**
     * The framework finds this field by the name CREATOR; newArray provides typed arrays for bulk
     * reads.
     */
    public static final Parcelable.Creator<NewExamPaperCategoryVo> CREATOR = new Parcelable.Creator<NewExamPaperCategoryVo>() {
        @Override
        public NewExamPaperCategoryVo createFromParcel(Parcel source) {
            return new NewExamPaperCategoryVo(source);
        }

        @Override
        public NewExamPaperCategoryVo[] newArray(int size) {
            return new NewExamPaperCategoryVo[size];
        }
    };
}
