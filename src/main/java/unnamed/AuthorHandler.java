/*
 * Handler bound to the looper of the constructing thread; a message with what 0 passes its
 * object's text to AuthorActivity.a with the held activity, and other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jdpaysdk.author.AuthorActivity;

public class AuthorHandler extends Handler {

    final AuthorActivity activity;

    public AuthorHandler(AuthorActivity authorActivity){
        super();
        activity = authorActivity;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            AuthorActivity.a(activity, msg.obj.toString());
        }
    }
}
