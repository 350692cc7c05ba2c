/*
 * Immutable carrier of a deep link and of whether following it needs a signed-in, non-guest user.
 * Both values are set in the constructor and only read afterwards.
 */
package com.evlaza.unitygame.utils.event;

/**
 * Posted sticky when the app is opened from a link: the deep link to follow, and whether it
 * needs a signed-in, non-guest user.
 */
public class BranchLinkEvent {
    private final String link;
    private final boolean needLogin;

    public BranchLinkEvent(String link, boolean needLogin) {
        this.link = link;
        this.needLogin = needLogin;
    }

    public String getLink() {
        return link;
    }

    public boolean needLogin() {
        return needLogin;
    }
}
