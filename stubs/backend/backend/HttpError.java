/*
 * Replacement for the app's backend: an HTTP error status with its message.
 */
package backend;

final class HttpError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    final int status;

    HttpError(int status, String message) {
        super(message);
        this.status = status;
    }
}
