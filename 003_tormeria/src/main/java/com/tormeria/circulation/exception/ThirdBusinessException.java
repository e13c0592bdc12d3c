/*
 * Unchecked exception that carries a code, an errorCode and its own message field, and getMessage
 * is overridden to return that field. Each constructor fills a different subset: the message-based
 * ones set code, the ErrorEnum one copies code and message from the enum, and the cause-based ones
 * set errorCode.
 */
package com.tormeria.circulation.exception;

import com.tormeria.circulation.common.enums.ErrorEnum;

/**
 * 自定义业务异常
 */
public class ThirdBusinessException extends RuntimeException {

    private static final long serialVersionUID = 1701184367895371477L;

    private String code;

    public String getCode() {
        return code;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns this class's field, not the superclass message, so after the (errorCode, cause)
     * constructor it is null.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String errorCode;
    private String message;
    /**
     * @param errorMsg 错误描述
     */
    public ThirdBusinessException(String errorMsg) {

        // "0" is the code used when only a message is given.
        code = "0";
        message = errorMsg;
    }

    public ThirdBusinessException(String code,String errorMsg){
        this.code = code;
        message = errorMsg;
    }


    public ThirdBusinessException(ErrorEnum errorEnum){
        code = errorEnum.getErrCode();
        message = errorEnum.getMsg();
    }

    /**
     * Sets errorCode rather than code; code and message stay null.
     */
    public ThirdBusinessException(String errorCode, Throwable error) {
        super(error);
        this.errorCode = errorCode;
    }

    public ThirdBusinessException(String errorCode,String errorMsg, Throwable error) {
        super(errorMsg,error);
        this.errorCode = errorCode;
        message = errorMsg;
    }

}
