/*
 * Shared constants: response-map keys, integer status flags, lowercase HTTP method names and
 * token-check values.
 */
package com.tormeria.circulation.common.constants;

public class GlobalConstant {


    public static final String CODE = "code";
    public static final String DATA = "data";
    public static final String MSG= "msg";
    public static final String MESSAGE= "message";
    public static final String RESPONS_EDATA= "responseData";



    public static final int STATUS_VALID = 1;
    public static final int STATUS_INVALID = 0;
    public static final int STATUS_FAIL_VALID = 2;



    /**
     * Values are lowercase, so a case-sensitive equals against "POST" or "GET" returns false.
     */
    public static final String POST = "post";
    public static final String GET = "get";

    public static final String RETURN_CODE = "returnCode";

    /**
     * These token codes are Strings while TGT_STATUS_VALID is an Integer, so equals between them
     * never matches, e.g. Integer 200 versus "200".
     */
    public static final String TGT_TOKEN_STATUS_VALID = "10000";
    public static final String TGT_TOKEN_STATUS_INVALID = "40001";
    public static final String TGT_TOKE_VALUE = "theGreatForestToken";
    public static final Integer TGT_STATUS_VALID = 200;



    public static final String RESULT = "result";


}
