package com.tormeria.circulation.utils.newtokenutil;

import lombok.Data;

/**
 * The account a token was issued for.
 */
@Data
public class TokenJson {

    private String accountId;
}
