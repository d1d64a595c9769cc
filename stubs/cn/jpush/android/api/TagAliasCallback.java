package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for JPush's tag/alias result callback. The stand-in push service sets no alias on a
 * server, so it never calls back.
 */
public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
