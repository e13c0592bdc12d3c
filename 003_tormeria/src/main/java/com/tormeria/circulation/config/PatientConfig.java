/*
 * Binds the patient service host URL and the shared authurl property. It also defines a constant
 * relative path for the request that updates a patient's store; Lombok supplies the accessors.
 */
package com.tormeria.circulation.config;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Data
@Configuration
public class PatientConfig {

  @Value("${remote.patient.hostUrl}")
  private String patientHostUrl;

  @Value("${authurl}")
  private String authUrl;

  /** 同步患者门店的请求路径 */
  public final static String REQUEST_SYNC_PATIENT_STORE_URL =
      "/api/patient/dtp/v1/updatePatientStore";
}
