package com.evlaza.unitygame.utils.event;

/**
 * Posted to open the offer wall.
 */
public class FyberOfferWallEvent {
}
