package com.evlaza.common.widget.event;

/**
 * Posted on the app's EventBus after a sign-in or an account binding has stored the new session.
 */
public class LoginSuccessEvent {
}
