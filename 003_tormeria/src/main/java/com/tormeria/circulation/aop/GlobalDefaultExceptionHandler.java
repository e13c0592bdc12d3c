/*
 * Turns exceptions that escape Spring MVC controllers into BaseResponse bodies, always sent with
 * HTTP 200, so callers read success or failure from the body and not from the status. Spring
 * routes each exception to the handler whose declared type is closest to it. Request-argument
 * validation failures therefore reach the parameter handler. Every other exception reaches the
 * general handler, which keeps a BusinessException's own code and message and maps anything else
 * to the generic unknown-error response.
 */
package com.tormeria.circulation.aop;

import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * 全局统一异常拦截
 */
@ControllerAdvice
public class GlobalDefaultExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(GlobalDefaultExceptionHandler.class);

    @ExceptionHandler(Exception.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)
    public BaseResponse handleException(HttpServletRequest req, Exception ex) {
        log.error("系统错误！uri:{},错误信息:{}", req.getRequestURI(), ex);
        // A BusinessException passes its own code and message through with null data. Any other
        // exception type, checked or unchecked, falls through to the generic unknown-error code
        // below.
        if (ex instanceof BusinessException) {
            BusinessException businessException = (BusinessException) ex;
            return new BaseResponse(businessException.getCode(), businessException.getMessage(), null);
        }
        return BaseResponse.error(IError.SYSYTEM_UNKNOW);
    }

    @ExceptionHandler(MethodArgumentNotValidException.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)
    public BaseResponse handleParamCheckException(HttpServletRequest req, MethodArgumentNotValidException ex) {
        BindingResult bindingResult = ex.getBindingResult();
        StringBuilder paramErrorMsg = new StringBuilder();
        // Joins the default messages of all binding errors, field and global, with a bare comma.
        // For example, two failures reading "x required" and "y too long" give "x required,y too
        // long". With no errors the message sent is the empty string.
        if (bindingResult.hasErrors()) {
            List<ObjectError> allErrors = bindingResult.getAllErrors();
            for (ObjectError objectError : allErrors) {
                String msg = objectError.getDefaultMessage();
                // Only the first message is added without a leading comma. A null default message
                // is appended by StringBuilder as the text null.
                if (paramErrorMsg.length() == 0) {
                    paramErrorMsg.append(msg);
                } else {
                    paramErrorMsg.append(',');
                    paramErrorMsg.append(msg);
                }
            }
        }
        log.error("参数校验失败! uri:{},错误信息:{}", req.getRequestURI(), paramErrorMsg.toString());
        return BaseResponse.error(IError.PARAM_CHECK_FAILD, paramErrorMsg.toString());
    }


}
