/*
 * Holds one date's text and a drug names string as two unchecked plain properties with no
 * annotations or defaults.
 */
package com.tormeria.circulation.pojo.dto.order;

public class CommerceNextBuyCalendarDetailBODto {
    private String dateDay;
    private String drugNames;

    public String getDateDay() {
        return dateDay;
    }

    public String getDrugNames() {
        return drugNames;
    }

    public void setDateDay(String dateDay) {
        this.dateDay = dateDay;
    }

    public void setDrugNames(String drugNames) {
        this.drugNames = drugNames;
    }
}
