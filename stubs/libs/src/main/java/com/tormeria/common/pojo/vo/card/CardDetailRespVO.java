// Stand-in for the maker's library of package com.tormeria.common.pojo.vo.card, written from this project's callers.
package com.tormeria.common.pojo.vo.card;

import lombok.Data;

@Data
public class CardDetailRespVO {
    private String cardTypeCode;
}
