/*
 * Carries a refreshed messaging token, posted on the event bus by the service.
 */
package com.evlaza.unitygame.push;

public class TokenEvent {

    private String token;

    public TokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
