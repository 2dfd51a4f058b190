/*
 * Replacement for the app's backend: an HTTP error status with its message.
 */
package backend;

final class HttpError extends RuntimeException {

    final int status;

    HttpError(int status, String message) {
        super(message);
        this.status = status;
    }
}
