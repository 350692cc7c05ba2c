package com.evlaza.common.widget.event;

/**
 * Posted on the app's EventBus after logout has cleared the session.
 */
public class LogoutEvent {
}
