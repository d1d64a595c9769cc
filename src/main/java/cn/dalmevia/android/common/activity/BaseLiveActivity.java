package cn.dalmevia.android.common.activity;

import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import com.draremex.android.draremex.activity.BaseTitleActivity;
import com.gensee.common.ServiceType;

/**
 * Base of the older live and playback screens (titled screens): the Gensee connection settings (site domain,
 * service type) and the room the subclass fills in (webcast id, its token, the viewer's nickname).
 */
public abstract class BaseLiveActivity extends BaseTitleActivity {

    /** Gensee site of the webcasts (the same site the program's live screens use). */
    protected String domain = "webcast.example";
    protected ServiceType serviceType = ServiceType.WEBCAST;
    protected String videoId;
    protected String videoPsw;
    protected String nickname;

    /** Top strip over the video that takes the drag gestures (bound by the live screen's binder). */
    @Nullable
    RelativeLayout rl_touch_top_box;
}
