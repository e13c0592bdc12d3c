// Stand-in for the maker's library of package com.tormeria.onlineoutpatient.common.dto, written from this project's callers.
package com.tormeria.onlineoutpatient.common.dto;

import lombok.Data;

@Data
public class MedicalOpinionDto {
    private String admId;

    private String medicalOpinion;
}
