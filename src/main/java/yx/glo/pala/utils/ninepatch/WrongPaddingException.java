/*
 * Unchecked exception that forwards message and cause to RuntimeException through its four
 * standard constructor forms, so throwers need not declare it.
 */
package yx.glo.pala.utils.ninepatch;

public class WrongPaddingException extends RuntimeException {
  public WrongPaddingException() {
    super();
  }

  public WrongPaddingException(String detailMessage) {
    super(detailMessage);
  }

  public WrongPaddingException(String message, Throwable cause) {
    super(message, cause);
  }

  public WrongPaddingException(Throwable cause) {
    super(cause);
  }
}
