/*
 * Unchecked exception that holds its own code, an extra errorCode and a message field, and returns
 * that field from getMessage in place of the superclass message. The message-only and code-based
 * constructors fill code, and the cause-based constructors fill errorCode, so one of the two is
 * always null when the exception is created.
 */
package com.tormeria.circulation.exception;

import com.tormeria.circulation.common.enums.ErrorEnum;

public class BusinessException extends RuntimeException{

    private static final long serialVersionUID = 1701184367895371477L;

    private String code;
    private String errorCode;// 额外信息
    private String message;

    /**
     * When only a message is given, code defaults to "0".
     */
    public BusinessException(String errorMsg) {
        this.code = "0";
        this.message = errorMsg;
    }

    public BusinessException(String code, String errorMsg) {
        this.code = code;
        this.message = errorMsg;
    }

    public BusinessException(ErrorEnum errorEnum) {
        this.code = errorEnum.getErrCode();
        this.message = errorEnum.getMsg();
    }

    /**
     * For a Throwable built from a cause alone, super.getMessage() is the cause's toString, so
     * that text becomes the message.
     */
    public BusinessException(String errorCode, Throwable error) {
        super(error);
        this.errorCode = errorCode;
        this.message = super.getMessage();
    }

    public BusinessException(String errorCode, String errorMsg, Throwable error) {
        super(errorMsg, error);
        this.errorCode = errorCode;
        this.message = errorMsg;
    }

    public String getCode() {
        return code;
    }

    public String getErrorCode() { return errorCode; }

    /**
     * The overridden getter makes setMessage change what callers and log output see.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorCode(String errorCode) { this.errorCode = errorCode;}

    public void setMessage(String message) {
        this.message = message;
    }

}
