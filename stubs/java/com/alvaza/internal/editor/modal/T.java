// Stand-in for the native editor core's clip model (com.alvaza.internal.editor.modal), whose
// library can't be had: plain Java objects that hold the state the Java face writes; nothing
// native is reached.
package com.alvaza.internal.editor.modal;

/**
 * A descriptor on the timeline: settings (such as a transition) that apply to the visuals over
 * its span rather than a layer of its own.
 */
public class T extends M {
}
