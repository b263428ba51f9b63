/*
 * Another Executor subtype with no members of its own; an implementation supplies only
 * execute(Runnable).
 */
package com.welvarix.php.youle.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
