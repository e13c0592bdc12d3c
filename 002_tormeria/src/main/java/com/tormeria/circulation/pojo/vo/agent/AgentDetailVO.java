/*
 * Holds an agent's code and name together with a list of company view objects; Lombok generates
 * the accessors, and its chained setters return this.
 */
package com.tormeria.circulation.pojo.vo.agent;

import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyVO;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Data
@Accessors(chain = true)
public class AgentDetailVO implements Serializable {

    private String agentCode;

    private String agentName;

    private List<PharmaceuticalCompanyVO> pharmaceuticalIdList;
}
