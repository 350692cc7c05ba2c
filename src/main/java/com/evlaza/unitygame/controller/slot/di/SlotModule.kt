/*
 * Declares an abstract Dagger module for the slot feature, with no bindings in it.
 */
package com.evlaza.unitygame.controller.slot.di

import dagger.Module

@Module
abstract class SlotModule
