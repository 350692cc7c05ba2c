package com.evlaza.unitygame.utils.event;

/**
 * Posted to ask the game screen to open the offer wall.
 */
public class FyberOfferWallEvent {
}
