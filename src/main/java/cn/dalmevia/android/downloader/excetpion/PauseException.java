/*
 * Checked exception with the same four constructors and no added fields; catching it by type is
 * its only difference from Exception.
 */
package cn.dalmevia.android.downloader.excetpion;

public class PauseException extends Exception {
	public PauseException() {
		super();
	}

	public PauseException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public PauseException(String detailMessage) {
		super(detailMessage);
	}

	public PauseException(Throwable throwable) {
		super(throwable);
	}
}
