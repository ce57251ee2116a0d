package oe

/** A step that an ad call runs when it has finished. */
typealias Action = () -> Unit
