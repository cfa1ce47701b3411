package de.fenlelor.hwn.exception;

import java.io.Serializable;

/**
 * Eine gewrappte Exception die serialisiert werden kann.
 */
public final class WrappedException extends Error implements Serializable {

	/**
	 * Unchecked, so callers may catch it where nothing declares it. Throwable is already
	 * Serializable. The given throwable becomes the cause.
	 */
	public WrappedException(Throwable t) {
	 super(t);
	}
}
