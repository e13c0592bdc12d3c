package com.tormeria.circulation.utils.newtokenutil;

import lombok.Data;

/**
 * The parsed content of a token.
 */
@Data
public class TokenBody {

    private TokenJson tokenJson;
}
