/*
 * Holds one section of an exam paper: its id, its type id and the questions it contains. It can be
 * passed between Android components as a Parcelable or stored through Java serialization. CREATOR
 * rebuilds it through the protected constructor, which reads the two ints and then the question
 * list in the same order that writeToParcel writes them.
 */
package com.draremex.academy.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewExamPaperCategoryVo implements Parcelable ,Serializable{

    private List<NewExamQuestionVo> examQuestionVos;
    private int paperCategoryId;
    private int paperCategoryTypeId;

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

    public static final Creator<NewExamPaperCategoryVo> CREATOR = new Creator<NewExamPaperCategoryVo>() {
        @Override
        public NewExamPaperCategoryVo createFromParcel(Parcel in) {
            return new NewExamPaperCategoryVo(in);
        }

        @Override
        public NewExamPaperCategoryVo[] newArray(int size) {
            return new NewExamPaperCategoryVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.paperCategoryId);
        dest.writeInt(this.paperCategoryTypeId);
        // writeList writes each element with a type tag. NewExamQuestionVo is only Serializable,
        // so each question is Java-serialized inside the parcel.
        dest.writeList(this.examQuestionVos);
    }

    /**
     * Must read the values in exactly the order writeToParcel writes them; changing one side alone
     * shifts every later value.
     */
    protected NewExamPaperCategoryVo(Parcel in) {
        this.paperCategoryId = in.readInt();
        this.paperCategoryTypeId = in.readInt();
        // readList adds into a list it is given rather than returning a new one, so the list has
        // to be allocated first.
        this.examQuestionVos = new ArrayList<NewExamQuestionVo>();
        in.readList(this.examQuestionVos, NewExamQuestionVo.class.getClassLoader());
    }

}
