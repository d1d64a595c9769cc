/*
 * Posts a PaperResultSaveVo as JSON to URL.POST_EXAM_SAVE_PAPER_RESULT. The setter can replace the
 * result object, and getJson serializes whatever is held when it is called.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.annotation.TransientField;
import com.draremex.academy.network.databean.PaperResultSaveVo;

import java.io.Serializable;

public class SavePaperResultRequest extends BaseRequest implements Serializable{


    /**
     * Marked TransientField; the object still reaches the body through getJson.
     */
    @TransientField
    PaperResultSaveVo paperResultSaveVo;

    public SavePaperResultRequest(PaperResultSaveVo paperResultSaveVo){
        this.paperResultSaveVo = paperResultSaveVo;
    }

    public PaperResultSaveVo getPaperResultSaveVo() {
        return paperResultSaveVo;
    }

    public void setPaperResultSaveVo(PaperResultSaveVo paperResultSaveVo) {
        this.paperResultSaveVo = paperResultSaveVo;
    }

    @Override
    public String getJson() {
        // A missing result is reported to ErrorReport under ERROR_TYPE_EXAM, and an empty string
        // is returned in place of the text "null" that Gson would give.
        if(paperResultSaveVo != null) {

            return new Gson().toJson(paperResultSaveVo);
        }else {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_EXAM,"paperResultSaveVo is null ");
            return "";
        }
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.POST_EXAM_SAVE_PAPER_RESULT;
    }
}
