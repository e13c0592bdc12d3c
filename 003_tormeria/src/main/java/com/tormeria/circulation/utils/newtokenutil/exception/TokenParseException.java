package com.tormeria.circulation.utils.newtokenutil.exception;

/**
 * A token that is malformed, expired, wrongly signed or lacks its content.
 */
public class TokenParseException extends Exception {

    public TokenParseException(String message) {
        super(message);
    }

    public TokenParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
