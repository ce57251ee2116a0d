package image.cache;

import java.io.IOException;

/**
 * Thrown when an HTTP request fails, carrying the HTTP status code.
 */
public final class HttpException extends IOException {

  private static final long serialVersionUID = 1L;

  /**
   * HTTP status code.
   */
  public final int statusCode;

  /**
   * Initialized this exception with the given {@code responseCode}.
   */
  public HttpException(final int responseCode) {
    this("Http request failed", responseCode);
  }

  /**
   * Initialized this exception with the given {@code message} and {@code responseCode}.
   */
  public HttpException(final String message, final int responseCode) {
    this(message, responseCode, null);
  }

  /**
   * Initialized this exception with the given {@code message}, {@code responseCode} and
   * {@code cause}.
   */
  public HttpException(final String message, final int responseCode, final Throwable cause) {
    // The status code is appended to the message. With the one-argument constructor and 404, the
    // message reads "Http request failed, status code: 404".
    super(message + ", status code: " + responseCode, cause);
    // Stored separately so callers can read the code without parsing the message.
    statusCode = responseCode;
  }
}
