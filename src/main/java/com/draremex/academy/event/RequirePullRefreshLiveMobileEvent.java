/*
 * Has no members, so only the instance's type carries meaning.
 */
package com.draremex.academy.event;

public class RequirePullRefreshLiveMobileEvent {
}
