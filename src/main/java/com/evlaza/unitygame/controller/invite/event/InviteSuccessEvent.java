/*
 * Event with no fields that InviteCodeFragment posts on the bus after an invite code is accepted.
 */
package com.evlaza.unitygame.controller.invite.event;

public class InviteSuccessEvent {
}
