/*
 * Holds one item of order application data: a title, hint text, a right-side image resource id, an
 * editable flag and a score string. Every field can be changed after construction through its
 * setter. It implements Serializable, so it can be stored in a Bundle or an Intent extra.
 */
package com.draremex.academy.order.apply;

import java.io.Serializable;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderApplyVo implements Serializable {
    private String title;
    private String textHint;
    /**
     * Holds a drawable resource id rather than an image; it is set through the constructor or
     * setRightImage.
     */
    private int rightImage;
    private boolean isEditable;	//是否可编辑
    private String score;	//分数

    public OrderApplyVo(String _title, String _textHint, boolean _isEditable,String _score) {
    	// The shorter constructor delegates with R.drawable.arrow_right as the default right
    	// image.
    	this(_title, _textHint,_isEditable,_score, R.drawable.arrow_right);
    }
    
    public OrderApplyVo(String _title, String _textHint, boolean _isEditable,String _score, int _rightImage) {
    	this.title = _title;
    	this.textHint = _textHint;
    	this.rightImage = _rightImage;
    	this.isEditable=_isEditable;
    	this.score = _score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTextHint() {
        return textHint;
    }

    public void setTextHint(String textHint) {
        this.textHint = textHint;
    }

    public int getRightImage() {
        return rightImage;
    }

    public void setRightImage(int rightImage) {
        this.rightImage = rightImage;
    }

	public boolean isEditable() {
		return isEditable;
	}

	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String _score) {
		this.score = _score;
	}

}
