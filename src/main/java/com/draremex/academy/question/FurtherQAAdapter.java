/*
 * List adapter that shows each question-and-answer entry through a VodQAView, numbering the rows
 * from 1. It holds the caller's list by reference, so the rows follow whatever that list contains
 * when the view asks.
 */
package com.draremex.academy.question;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.network.databean.QuestionAnswerVo;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class FurtherQAAdapter extends BaseAdapter {
    private List<QuestionAnswerVo> questionAnswerVoList;
    private BaseAppActivity div3Question;

    public FurtherQAAdapter(List<QuestionAnswerVo> questionAnswerVoList, BaseAppActivity div3Question) {
        this.questionAnswerVoList = questionAnswerVoList;
        this.div3Question = div3Question;
    }

    @Override
    public int getCount() {
        // The list is dereferenced directly, so it must not be null.
        return questionAnswerVoList.size();
    }

    @Override
    public QuestionAnswerVo getItem(int i) {
        return questionAnswerVoList.get(i);
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return pos;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final QuestionAnswerVo questionAnswerVo = getItem(i);
        ViewHolder viewHolder = new ViewHolder();
        // Each call inflates a new row, so the passed convertView plays no part and the holder
        // lasts only for this call.
        convertView = LayoutInflater.from(div3Question).inflate(R.layout.item_further_qa, viewGroup, false);
        viewHolder.vodQAView = (VodQAView) convertView.findViewById(R.id.qa_view);
        // Passing i + 1 numbers the rows from 1, so position 0 is shown as entry 1.
        viewHolder.vodQAView.bindData(questionAnswerVo, false, i + 1);
        return convertView;
    }

    static class ViewHolder {
        VodQAView vodQAView;
    }
}
