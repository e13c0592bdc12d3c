// Stand-in for the maker's library of package com.tormeria.framework.response, written from this project's callers.
package com.tormeria.framework.response;

import java.beans.Transient;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Response envelope: code "1" is success, "0" a plain failure, other codes come from an IError.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BaseResponse<T> {

    private static final String SUCCESS_CODE = "1";
    private static final String FAILURE_CODE = "0";

    private String code;
    private String msg;
    private T data;

    public static <T> BaseResponse<T> success() {
        return success(null);
    }

    public static <T> BaseResponse<T> success(T data) {
        return new BaseResponse<>(SUCCESS_CODE, "成功", data);
    }

    public static <T> BaseResponse<T> error(String msg) {
        return new BaseResponse<>(FAILURE_CODE, msg, null);
    }

    public static <T> BaseResponse<T> error(IError error) {
        return error(error, error.getMsg());
    }

    public static <T> BaseResponse<T> error(IError error, String msg) {
        return new BaseResponse<>(error.getErrCode(), msg, null);
    }

    @Transient
    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }
}
