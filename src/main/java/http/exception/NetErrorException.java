/*
 * Unchecked exception for network failures; its four constructors pass message and cause straight
 * to RuntimeException, so callers need not declare it.
 */
package http.exception;

public class NetErrorException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public NetErrorException() {
		super();
	}

	public NetErrorException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public NetErrorException(String detailMessage) {
		super(detailMessage);
	}

	public NetErrorException(Throwable throwable) {
		super(throwable);
	}

}
