/*
 * Declares an empty Dagger module for the game options feature, with no bindings.
 */
package com.evlaza.unitygame.controller.game_options.di

import dagger.Module

@Module
public abstract class GameOptionsModule
