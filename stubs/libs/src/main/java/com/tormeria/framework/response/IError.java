// Stand-in for the maker's library of package com.tormeria.framework.response, written from this project's callers.
package com.tormeria.framework.response;

/**
 * An error with a string code and a user-facing message.
 */
public interface IError {

    IError SYSYTEM_UNKNOW = DefaultErrorEnum.SYSYTEM_UNKNOW;

    IError PARAM_CHECK_FAILD = DefaultErrorEnum.PARAM_CHECK_FAILD;

    String getErrCode();

    String getMsg();

    enum DefaultErrorEnum implements IError {
        SYSYTEM_UNKNOW("202", "服务端异常"),
        PARAM_CHECK_FAILD("402", "参数错误");

        private String errCode;
        private String msg;

        DefaultErrorEnum(String errCode, String msg) {
            this.errCode = errCode;
            this.msg = msg;
        }

        public String getErrCode() {
            return errCode;
        }

        public String getMsg() {
            return msg;
        }
    }
}
