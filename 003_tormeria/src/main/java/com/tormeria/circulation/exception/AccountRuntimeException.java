/*
 * Unchecked exception that carries an IError next to its message, so a handler can read the code
 * through getErrorEnum. The single-argument constructor takes its message from the enum, and the
 * others take a message from the caller with an ErrorEnum or an IError.DefaultErrorEnum.
 */
package com.tormeria.circulation.exception;

import com.tormeria.circulation.common.enums.ErrorEnum;
import com.tormeria.framework.response.IError;

public class AccountRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** 错误对象 */
    private IError errorEnum;

    public AccountRuntimeException(ErrorEnum errorEnum){
        super(errorEnum.getMsg());
        this.errorEnum = errorEnum;
    }


    public AccountRuntimeException(ErrorEnum errorEnum, String message){
        super(message);
        this.errorEnum = errorEnum;
    }

    public AccountRuntimeException(IError.DefaultErrorEnum errorEnum, String message){
        super(message);
        this.errorEnum = errorEnum;
    }

    public IError getErrorEnum() {
        return errorEnum;
    }

    /**
     * The error can be replaced after construction without changing the message.
     */
    public void setErrorEnum(IError errorEnum) {
        this.errorEnum = errorEnum;
    }
}
