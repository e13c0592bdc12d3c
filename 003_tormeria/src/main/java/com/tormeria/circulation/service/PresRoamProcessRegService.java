/*
 * Declares a single lookup mapping an app code and hospital name to a code.
 */
package com.tormeria.circulation.service;

public interface PresRoamProcessRegService {

    String getProcessCodeByAppCodeOrHospitalNameFirstLetter(String appCode,String hospitalNameModal);

}
