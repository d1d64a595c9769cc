/*
 * Sends a StudyDownloadRecord to URL.STUDY_DOWNLOAD_RECORD as a JSON body that Gson produces in
 * getJson.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.StudyDownloadRecord;

public class StudyDownloadRecordRequest extends BaseRequest {
    StudyDownloadRecord record;

    public StudyDownloadRecordRequest(StudyDownloadRecord record){
        this.record = record;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.STUDY_DOWNLOAD_RECORD;
    }

    @Override
    public String getJson() {
        // A null record yields an empty string, not the text "null" that Gson would write for it.
        if (record == null) {
            return "";
        }
        return new Gson().toJson(record);
    }
}
