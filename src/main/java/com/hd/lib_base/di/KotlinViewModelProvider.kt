/*
 * Declares an empty class whose only member is a bodiless companion object, with no behaviour of
 * its own.
 */
package com.hd.lib_base.di

class KotlinViewModelProvider {
    companion object
}
