/*
 * Keeps commands in first-in, first-out order, and the head stays in place until dequeue drops it.
 */
package com.obreno.mmx.foundation.commandManager

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import java.util.LinkedList
import java.util.Queue

class CommandQueue {

    private var commands: Queue<Command> = LinkedList()

    fun enqueue(command: Command) {
        PIMSLogger.v("command: $command")
        commands.offer(command)
    }

    /**
     * Drops the head without returning it, and on an empty queue poll does nothing.
     */
    fun dequeue() {
        PIMSLogger.v("-->")
        commands.poll()
    }

    fun nextCommand(): Command? {
        PIMSLogger.v("-->")
        return commands.peek().also {
            PIMSLogger.d("<-- result: $it")
        }
    }
}
