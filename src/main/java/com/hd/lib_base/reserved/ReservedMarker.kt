/*
 * Declares an empty class with no members or behaviour.
 */
package com.hd.lib_base.reserved

class ReservedMarker
