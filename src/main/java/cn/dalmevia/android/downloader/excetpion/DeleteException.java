/*
 * Checked exception that offers the four usual Exception constructors and adds no state, so
 * callers can tell it apart only by its type.
 */
package cn.dalmevia.android.downloader.excetpion;

public class DeleteException extends Exception {
	public DeleteException() {
		super();
	}

	public DeleteException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public DeleteException(String detailMessage) {
		super(detailMessage);
	}

	public DeleteException(Throwable throwable) {
		super(throwable);
	}
}
