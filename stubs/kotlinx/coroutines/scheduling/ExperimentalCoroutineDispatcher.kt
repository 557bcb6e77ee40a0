// Stands in for kotlinx.coroutines.scheduling.ExperimentalCoroutineDispatcher, which coroutines
// removed in 1.6 while the Ktor 1.6 client (foundation's HTTP client) still creates one for its
// engine threads. Same constructor and members as Ktor calls them, on a plain thread pool.
package kotlinx.coroutines.scheduling

import java.io.Closeable
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/**
 * A dispatcher on a pool of [maxPoolSize] daemon threads named after [schedulerName], of which
 * [corePoolSize] are kept alive. [blocking] gives a view of it running at most a given number of
 * tasks at once. [close] shuts the pool down.
 */
open class ExperimentalCoroutineDispatcher(
    corePoolSize: Int,
    maxPoolSize: Int,
    private val schedulerName: String
) : ExecutorCoroutineDispatcher(), Closeable {

    private val threadNumber = AtomicInteger()

    private val pool = ThreadPoolExecutor(
        corePoolSize.coerceAtLeast(1),
        maxPoolSize.coerceAtLeast(corePoolSize.coerceAtLeast(1)),
        60L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(),
        ThreadFactory { runnable ->
            Thread(runnable, "$schedulerName-worker-${threadNumber.incrementAndGet()}").apply { isDaemon = true }
        }
    ).apply { allowCoreThreadTimeOut(true) }

    override val executor: Executor
        get() = pool

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        pool.execute(block)
    }

    fun blocking(parallelism: Int = 64): CoroutineDispatcher = limitedParallelism(parallelism)

    override fun close() {
        pool.shutdown()
    }

    override fun toString(): String = "ExperimentalCoroutineDispatcher[$schedulerName]"
}
