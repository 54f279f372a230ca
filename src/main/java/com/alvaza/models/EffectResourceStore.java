package com.alvaza.models;

/**
 * The resources an animation effect provider may draw on; the providers so far need none.
 */
public class EffectResourceStore {
}
