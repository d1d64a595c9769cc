package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.Viewer;

/**
 * Stand-in for the CC live SDK's listener of a replay login.
 */
public interface DWLiveReplayLoginListener {

    void onLogin(TemplateInfo templateInfo, Viewer viewer);

    void onException(DWLiveException exception);
}
