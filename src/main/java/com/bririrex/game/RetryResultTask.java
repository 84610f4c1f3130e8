/*
 * Runnable posted by ServerResultTask after a failed server result; it hands its stored result to
 * the owning proxy's retryResultServer, reaching the proxy through the task's holder.
 */
package com.bririrex.game;

import com.bririrex.game.model.SGResult;

final class RetryResultTask implements Runnable {

   private final SGResult result;
   final ServerResultTask task;

   RetryResultTask(ServerResultTask task, SGResult result) {

      this.task = task;
      this.result = result;

   }

   @Override
   public final void run() {
      task.holder.proxy.retryResultServer(this.result);
   }
}
