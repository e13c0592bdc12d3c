/*
 * Defines platform pushes and revocations of main orders. The push returns a String, and a variant
 * also takes a pkPatient value.
 */
package com.tormeria.circulation.service;

import com.tormeria.three.hismain.push.PlatformPushMainRequestVO;
import com.tormeria.three.hismain.push.PlatformRevokeMainRequestVO;

public interface IPlatformMainService {

    String platformPushMain(PlatformPushMainRequestVO reqVO);

    void platformRevokeMain(PlatformRevokeMainRequestVO reqVO);

    /**
     * Takes the same PlatformPushMainRequestVO as platformPushMain plus pkPatient, and returns
     * nothing.
     */
    void platformPushMainDownStoreDrug(PlatformPushMainRequestVO reqVO, String pkPatient);
}
