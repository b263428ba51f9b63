/*
 * Executor subtype that declares no members of its own, so implementations supply only
 * execute(Runnable).
 */
package com.welvarix.php.youle.executor;

import java.util.concurrent.Executor;

public interface JobExecutor extends Executor {
}
