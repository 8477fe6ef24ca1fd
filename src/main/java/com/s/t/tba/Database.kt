/*
 * Builds a channel whose concrete class is chosen from the requested capacity and overflow policy,
 * and sums the hash codes of a set. The file-level suppression lets this code reach channel
 * classes and constants that kotlinx.coroutines keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.s.t.tba

import kotlinx.coroutines.channels.ArrayChannel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.channels.Channel.Factory.CHANNEL_DEFAULT_CAPACITY
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.Channel.Factory.RENDEZVOUS
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.channels.ConflatedChannel
import kotlinx.coroutines.channels.LinkedListChannel
import kotlinx.coroutines.channels.RendezvousChannel

public fun <E> Channel(capacity: Int = RENDEZVOUS, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND, onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> = when (capacity) {
    RENDEZVOUS -> {
        // With SUSPEND, a zero-capacity channel hands each element straight from sender to
        // receiver; any other policy needs a one-slot buffer to drop from.
        if (onBufferOverflow == BufferOverflow.SUSPEND) RendezvousChannel(onUndeliveredElement)

        else ArrayChannel(1, onBufferOverflow, onUndeliveredElement)
    }

    CONFLATED -> {
        // A conflated channel already keeps only the latest element, so any other overflow policy
        // fails with IllegalArgumentException.
        require(onBufferOverflow == BufferOverflow.SUSPEND) {
            "CONFLATED capacity cannot be used with non-default onBufferOverflow"
        }
        ConflatedChannel(onUndeliveredElement)
    }

    UNLIMITED -> LinkedListChannel(onUndeliveredElement)
    // BUFFERED gets the default capacity when senders suspend, but only one slot when overflow
    // drops elements.
    BUFFERED -> ArrayChannel(if (onBufferOverflow == BufferOverflow.SUSPEND) CHANNEL_DEFAULT_CAPACITY else 1,
        onBufferOverflow,
        onUndeliveredElement
    )

    else -> {
        // One slot that drops the oldest element behaves like a conflated channel, so that class
        // is used.
        if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST) ConflatedChannel(onUndeliveredElement)
        else ArrayChannel(capacity, onBufferOverflow, onUndeliveredElement)
    }
}

/**
 * Order of elements does not matter; the Int sum wraps on overflow, and a null element adds 0.
 */
fun Set<*>.sumHashCodes(): Int {
    var sum = 0
    for (data in this) {
        sum += data.hashCode()
    }
    return sum
}
