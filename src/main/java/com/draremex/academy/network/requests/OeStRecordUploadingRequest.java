/*
 * Form POST to the record-saving endpoint carrying an ExamPaperResultSaveVo. Unlike the JSON
 * requests here, it has no getJson override. The setter lets a caller swap the result object after
 * construction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.ExamPaperResultSaveVo;

/**
 * 英语单词每套考试上传
 */
public class OeStRecordUploadingRequest extends BaseRequest {
    private ExamPaperResultSaveVo paperResultSaveVo;


    public OeStRecordUploadingRequest(ExamPaperResultSaveVo paperResultSaveVo) {
        this.paperResultSaveVo = paperResultSaveVo;
    }

    public ExamPaperResultSaveVo getPaperResultSaveVo() {
        return paperResultSaveVo;
    }

    public void setPaperResultSaveVo(ExamPaperResultSaveVo paperResultSaveVo) {
        this.paperResultSaveVo = paperResultSaveVo;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.OE_ST_SAVE_RECORD;
    }
}
