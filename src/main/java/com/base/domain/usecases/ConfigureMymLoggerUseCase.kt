/*
 * Sets up the MyMLogger facade with a Timber-based logger at VERBOSE level that writes through a
 * formatted tree and a rolling file tree. The timber and file settings are read from the
 * repository on the Default dispatcher. The logger itself is then configured inside a coroutine
 * launched on the Main dispatcher.
 */
package com.base.domain.usecases

import com.base.domain.repository.ConfigureMymLoggerRepository
import com.peldeto.logger.LogLevel
import com.peldeto.logger.MyMLogger
import com.peldeto.logger.timber.TimberLoggerImpl
import com.peldeto.logger.timber.TimberSettings
import com.peldeto.logger.timber.format.ILogFormat
import com.peldeto.logger.timber.tree.MyMTree
import com.peldeto.logger.timber.tree.file.MyMFileRollingTree
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.future.future
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfigureMymLoggerUseCase(
  val configureMymLoggerRepository: ConfigureMymLoggerRepository,
)
{
  /**
   * Returns the Job of the Main launch, so invoke can return before the logger is configured; join
   * the Job to wait for configuration to finish.
   */
  suspend operator fun invoke(): Job {
    return withContext(Dispatchers.Default) {
      val timberSettings = TimberSettings(
          configureMymLoggerRepository.getClassesToIgnore(),
          configureMymLoggerRepository.getComponentNames())
      val fileRollingTreeSettings =
          configureMymLoggerRepository.getFileRollingTreeSettings(configureMymLoggerRepository.getDefaultFormat())
      // The logger itself is configured on the main thread
      CoroutineScope(Dispatchers.Main).launch{
        MyMLogger.configure(
          logger = TimberLoggerImpl()
            .configure(timberSettings)
            .addLogger(tree = MyMTree<ILogFormat>(formatter = configureMymLoggerRepository.getDefaultFormat() )).addLogger(tree = MyMFileRollingTree(
              fileRollingTreeSettings)), logLevel = LogLevel.VERBOSE)
      }
    }
  }
  /**
   * The future completes once that Job exists, not when configuration finishes.
   */
  fun invokeSuspend() : CompletableFuture<Job> {
    return CoroutineScope(Dispatchers.Default).future {invoke()}
  }
}
