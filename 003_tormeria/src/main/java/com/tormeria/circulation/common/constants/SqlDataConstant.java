/*
 * Raw SQL text. One query selects auth_info rows with status 1 for a single fixed app code. Three
 * DELETEs remove role links, data permissions and account rows by id, each ending in the literal
 * text IN (ID).
 */
package com.tormeria.circulation.common.constants;

public class SqlDataConstant {

    public static final  String  query_auth_info=" SELECT * FROM auth_info ai WHERE ai.app_code = 'YPT' and `status` = 1";

    public static final  String  delete_user_role_reg="DELETE from user_role_reg where account_id in (ID)";

    public static final  String  delete_data_auth="DELETE from mos_user_data_auths where user_id in (ID)";

    public static final  String  delete_account_info="DELETE from account_info where id in (ID)";
}
